/**
 * ScrollPanel: Panel, którego zawartość może być przewijana
 * (właściwość "scrollVisible"); odpowiednik pl.com.dortavo.echo.lib.component.ScrollPanel.
 */
Echo.ScrollPanel = Core.extend(Echo.Panel, {

    $load: function() {
        Echo.ComponentFactory.registerType("ScrollPanel", this);
    },

    /** @see Echo.Component#componentType */
    componentType: "ScrollPanel"
});
