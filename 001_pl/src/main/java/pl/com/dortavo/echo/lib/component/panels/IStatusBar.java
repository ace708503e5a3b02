/*
 * Contract for a status bar that shows separate status texts, an optional corner icon, and a
 * reset.
 */
package pl.com.dortavo.echo.lib.component.panels;

public interface IStatusBar
{
    void resetStatus();

    void setCornerIconVisible(boolean visible);

    void setStatusDrzewa(String labelText);

    void setStatusFiltru(String labelText);

    void setStatusSzybkiegoFiltru(String labelText);

    void setStatusUrzadzenia(String labelText);
}
