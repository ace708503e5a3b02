/**
 * StrRegExTextField: pole tekstowe Echo3 (RemoteTextField) z filtrem "regExFilter"
 * (pl.com.dortavo.echo.lib.component.StrRegExTextField).
 */
Echo.StrRegExTextField = Core.extend(Echo.Sync.RemoteTextField, {

    $load: function() {
        Echo.ComponentFactory.registerType("StrRegExTextField", this);
    },

    /** @see Echo.Component#componentType */
    componentType: "StrRegExTextField"
});

/**
 * Peer renderujący StrRegExTextField: tekst niepasujący do filtra (poza pustym) nie jest przyjmowany,
 * pole wraca do ostatniego pasującego.
 */
Echo.Sync.StrRegExTextFieldSync = Core.extend(Echo.Sync.RemoteTextField.Sync, {

    $load: function() {
        Echo.Render.registerPeer("StrRegExTextField", this);
    },

    /** Ostatni pasujący tekst. */
    _matchingText: "",

    /** @see Echo.Sync.TextComponent#processFocus */
    processFocus: function(e) {
        this._matchingText = this.input.value;
        return Echo.Sync.RemoteTextField.Sync.prototype.processFocus.call(this, e);
    },

    /** @see Echo.Sync.TextComponent#sanitizeInput */
    sanitizeInput: function() {
        var regExFilter = this.component.render("regExFilter");
        if (!regExFilter || this.input.value === "" || new RegExp(regExFilter).test(this.input.value)) {
            this._matchingText = this.input.value;
        } else {
            this.input.value = this._matchingText;
        }
    }
});
