/*
 * Saves and reloads the annotated properties of a small Okno bean through PropertyManager with two
 * stores, a folder of XML files and the J_PROPKLASA table. Both stores run the same roundTrip.
 * Loading into a fresh bean before any save leaves it empty. Two saves in a row keep only the
 * latest values. A new bean then receives the saved non-ASCII title and the second width. The
 * database test first deletes the rows of its application id, so earlier runs cannot affect the
 * empty check.
 */
package pl.com.dortavo.echo.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.Test;

import pl.com.dortavo.echo.lib.FirebirdTestBase;
import pl.com.dortavo.echo.lib.type.annotanion.LoadProperty;
import pl.com.dortavo.echo.lib.type.annotanion.SaveProperty;

/** Wlasciwosci obiektu zapisane i wczytane z pliku XML i z bazy (J_PROPKLASA). */
public class PropertyManagerTest extends FirebirdTestBase {

    /**
     * Application id under which the database test stores its rows and deletes them beforehand.
     */
    private static final int APLIKACJA = 7007;

    /**
     * Each getter and setter pair shares one propertyName, which links the saved value to the
     * setter that receives it on load.
     */
    public static class Okno {
        private String title;
        private Integer width;

        @SaveProperty(propertyName = "title")
        public String getTitle() {
            return title;
        }

        @LoadProperty(propertyName = "title")
        public void setTitle(String title) {
            this.title = title;
        }

        @SaveProperty(propertyName = "width")
        public Integer getWidth() {
            return width;
        }

        @LoadProperty(propertyName = "width")
        public void setWidth(Integer width) {
            this.width = width;
        }
    }

    @Test
    public void savedPropertyComesBackFromFile() throws Exception {
        // A new temporary directory each run means the file store starts empty.
        File folder = Files.createTempDirectory("b7").toFile();
        roundTrip(new PropertyManager(new FileXmlSource(folder.getAbsolutePath())));
    }

    @Test
    public void savedPropertyComesBackFromDatabase() throws Exception {
        try (Connection connection = connect();
                PreparedStatement delete = connection.prepareStatement("DELETE FROM J_PROPKLASA WHERE ID_J_APLIKACJA = ?")) {
            delete.setInt(1, APLIKACJA);
            delete.executeUpdate();
        }
        roundTrip(new PropertyManager(new DBXmlSource(DBXmlSource.DEFAULT_ID_PODMIOT, APLIKACJA)));
    }

    private void roundTrip(PropertyManager manager) throws Exception {
        Okno empty = new Okno();
        manager.loadProperties(empty);
        assertNull(empty.getTitle());

        Okno saved = new Okno();
        // The en dash and the Polish letters check that character encoding survives both stores.
        saved.setTitle("Kontrahenci – ąęł");
        saved.setWidth(640);
        manager.saveProperties(saved);
        // drugi zapis zastepuje pierwszy
        saved.setWidth(800);
        manager.saveProperties(saved);

        Okno loaded = new Okno();
        manager.loadProperties(loaded);
        assertEquals("Kontrahenci – ąęł", loaded.getTitle());
        assertEquals(Integer.valueOf(800), loaded.getWidth());
    }
}
