/*
 * Serializable contract for the application's settings: a continue flag, a required database
 * version and a version check, a background image path, group ids and a group code, company data,
 * mail server, account and message settings, a page title, two registration switches, and clean().
 */
package pl.com.dortavo.pcbiznes.echo.lib.beans;

import java.io.Serializable;

import pl.com.dortavo.pcbiznes.hibernate.database.mappings.DaneFirmy;

public interface ConfigBean extends Serializable {

    public boolean continueProcess();

    public Integer getRequiredDbVersion();

    public String getBackgroundImagePath();

    public Integer[] getIdRodzGrupKtr();

    /**
     * KontrahBean uses this code to link a newly registered firm to a group; a null or blank value
     * skips the link.
     */
    public String getKodZlozonyGrupaKtr();

    public DaneFirmy getDaneFirmy();

    public Integer getIdTypEmail();

    public String getLokalnyAdresSerwera();

    public String getMailFrom();

    public String getMailHost();

    public String getMailPassword();

    public String getMailRegisterKontrahForCompanyMessage();

    public String getMailSmtpConnectionTimeout();

    public Integer getMailSmtpPort();

    public String getMailSmtpTimeout();

    public String getMailThanksSignature();

    public String getMailTitlePrefixForUsers();

    public String getMailUserName();

    public String getTytulStronyWWW();

    public boolean isCorrectVersionOfPcBiznes(Integer version);

    public boolean isRegisterNewKontrah();

    public boolean isRegisterNewOsobaKontrah();

    public void clean();

}
