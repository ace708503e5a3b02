/**
 * Peer renderujący ScrollPanel: Panel z paskami przewijania, gdy "scrollVisible" = true.
 */
Echo.Sync.ScrollPanel = Core.extend(Echo.Sync.Panel, {

    $load: function() {
        Echo.Render.registerPeer("ScrollPanel", this);
    },

    /** @see Echo.Sync.Panel#renderStyle */
    renderStyle: function() {
        Echo.Sync.Panel.prototype.renderStyle.call(this);
        this.contentDiv.style.overflow = this.component.render("scrollVisible", false) ? "auto" : "hidden";
    }
});
