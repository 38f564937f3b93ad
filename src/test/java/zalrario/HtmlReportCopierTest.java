/*
 * Checks that HtmlReportCopier copies its files into the app's HTML folder only when the stored
 * copied version is behind. A second call leaves an edited file alone, while lowering the stored
 * version to 2 makes the next call overwrite the file and record 3.
 */
package zalrario;

import static org.junit.Assert.assertEquals;

import com.norritec.partial_fraction.Myapp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class HtmlReportCopierTest {
    @Test
    public void copiesOncePerVersion() throws Exception {
        Myapp app = (Myapp) RuntimeEnvironment.getApplication();
        HtmlReportCopier copier = new HtmlReportCopier();
        File css = new File(app.getHtmlFolder(), "formula.css");

        copier.copyJqueryIfNeeded(app, app.getHtmlFolder());
        assertEquals(10, new File(app.getHtmlFolder()).list().length);
        String original = new String(Files.readAllBytes(css.toPath()));
        // The file is marked, so the same text after the next call proves that no copy took place.
        Files.write(css.toPath(), "edited".getBytes());
        copier.copyJqueryIfNeeded(app, app.getHtmlFolder());
        assertEquals("edited", new String(Files.readAllBytes(css.toPath())));

        copier.setCopiedVersion(app, 2);
        copier.copyJqueryIfNeeded(app, app.getHtmlFolder());
        assertEquals(original, new String(Files.readAllBytes(css.toPath())));
        assertEquals(3, copier.getCopiedVersion(app));
    }
}
