/**
 * Komunikat o dlugo trwajacym przetwarzaniu (skrypt startowy StrEchoServlet).
 * Zastepuje domyslny wskaznik oczekiwania Echo3: gdy odpowiedz serwera sie opoznia,
 * zaslania aplikacje (blokujac klikniecia) i pokazuje na srodku komunikat.
 * Tekst pochodzi z konfiguracji klienta ("WaitIndicator.Text"); gdy jest domyslny (angielski),
 * pokazywany jest tekst polski.
 */
LongProgressMessage = Core.extend(Echo.Client.WaitIndicator, {

    $static: {

        /** Tekst domyslny komunikatu. */
        DEFAULT_TEXT: "Trwa przetwarzanie, prosz\u0119 czeka\u0107..."
    },

    /** Tworzy (ukryty) komunikat. */
    $construct: function() {
        this._coverDiv = document.createElement("div");
        this._coverDiv.style.cssText = "display:none;position:absolute;top:0;left:0;width:100%;height:100%;" +
                "z-index:32000;cursor:wait;";
        this._messageDiv = document.createElement("div");
        this._messageDiv.style.cssText = "position:absolute;top:40%;left:50%;width:300px;margin-left:-160px;" +
                "padding:15px 10px;border:1px solid #7a96df;background-color:#ffffe1;color:#000000;" +
                "text-align:center;font-family:Tahoma,sans-serif;font-size:10pt;font-weight:bold;";
        this._textNode = document.createTextNode("");
        this._messageDiv.appendChild(this._textNode);
        this._coverDiv.appendChild(this._messageDiv);
        document.body.appendChild(this._coverDiv);
    },

    /** @see Echo.Client.WaitIndicator#activate */
    activate: function(client) {
        var text = client.configuration["WaitIndicator.Text"];
        if (!text || text == Echo.Client.DEFAULT_CONFIGURATION["WaitIndicator.Text"]) {
            text = LongProgressMessage.DEFAULT_TEXT;
        }
        this._textNode.nodeValue = text;
        this._coverDiv.style.display = "block";
    },

    /** @see Echo.Client.WaitIndicator#deactivate */
    deactivate: function(client) {
        this._coverDiv.style.display = "none";
    },

    /** @see Echo.Client.WaitIndicator#dispose */
    dispose: function(client) {
        if (this._coverDiv && this._coverDiv.parentNode) {
            this._coverDiv.parentNode.removeChild(this._coverDiv);
        }
        this._coverDiv = null;
        this._messageDiv = null;
        this._textNode = null;
    }
});

Echo.Boot.addInitMethod(function(client) {
    client.setWaitIndicator(new LongProgressMessage());
});
