package pl.com.dortavo.echo.lib.tomcat;

/**
 * Użytkownik Tomcat-a z pliku conf/tomcat-users.xml: nazwa, hasło i role
 * (lista rozdzielona przecinkami).
 */
public class TomcatUser {

    private final String userName;

    private final String password;

    private final String roles;

    public TomcatUser(String userName, String password, String roles) {

        this.userName = userName;
        this.password = password;
        this.roles = roles;
    }

    public String getUserName() {

        return userName;
    }

    public String getPassword() {

        return password;
    }

    /**
     * Sprawdza, czy użytkownik ma wskazaną rolę.
     * 
     * @param role
     *            nazwa roli
     * @return true, gdy rola jest na liście ról użytkownika
     */
    public boolean hasRole(String role) {

        if (role == null || roles == null) {

            return false;
        }

        for (String entry : roles.split(",")) {

            if (entry.trim().equals(role)) {

                return true;
            }
        }

        return false;
    }
}
