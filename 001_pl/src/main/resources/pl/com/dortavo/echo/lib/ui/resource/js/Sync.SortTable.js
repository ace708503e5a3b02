/**
 * SortTable: tabela Echo3 (RemoteTable), która przy kliknięciu wiersza wysyła zdarzenie
 * "action" z rodzajem kliknięcia: "single" albo "double" (pl.com.dortavo.echo.lib.component.SortTable).
 */
Echo.SortTable = Core.extend(Echo.Sync.RemoteTable, {

    $load: function() {
        Echo.ComponentFactory.registerType("SortTable", this);
    },

    /** @see Echo.Component#componentType */
    componentType: "SortTable",

    /**
     * Zgłasza kliknięcie wiersza.
     * @param {String} clickType "single" albo "double" (domyślnie "single")
     */
    doAction: function(clickType) {
        this.fireEvent({type: "action", source: this, data: clickType || "single"});
    }
});

/**
 * Peer renderujący SortTable: do obsługi pojedynczego kliknięcia RemoteTable dodaje dwuklik.
 */
Echo.Sync.SortTableSync = Core.extend(Echo.Sync.RemoteTableSync, {

    $load: function() {
        Echo.Render.registerPeer("SortTable", this);
    },

    /** @see Echo.Render.ComponentSync#renderAdd */
    renderAdd: function(update, parentElement) {
        Echo.Sync.RemoteTableSync.prototype.renderAdd.call(this, update, parentElement);
        // wiersze reagują na kliknięcia tylko przy włączonym zaznaczaniu (jak w RemoteTable)
        if (!this.component.isRenderEnabled() || !this._selectionEnabled || this._rowCount === 0) {
            return;
        }
        var rowOffset = (this._headerVisible ? 1 : 0);
        var doubleClickRef = Core.method(this, this._processDoubleClick);
        for (var rowIndex = 0; rowIndex < this._rowCount; ++rowIndex) {
            Core.Web.Event.add(this._table.rows[rowIndex + rowOffset], "dblclick", doubleClickRef, false);
        }
    },

    /**
     * Obsługa dwukliku: zaznacza wiersz i zgłasza "double". Drugie kliknięcie dwukliku zdążyło już wysłać
     * "single" i zablokować wejście do końca tej wymiany, więc nie sprawdza blokady (verifyInput): klient
     * kolejkuje zdarzenie i wysyła je po zakończeniu wymiany.
     */
    _processDoubleClick: function(e) {
        if (!this.client || !this.component.isActive()) {
            return true;
        }
        var rowIndex = this._getRowIndex(e.registeredTarget);
        if (rowIndex == -1) {
            return;
        }
        Core.Web.DOM.preventEventDefault(e);
        if (!this.selectionModel.isSelectedIndex(rowIndex)) {
            this._clearSelected();
            this._setSelected(rowIndex, true);
            this.component.set("selection", this.selectionModel.getSelectionString());
        }
        this.component.doAction("double");
    }
});
