/*
 * Tests drive the XML-and-XSL to PDF service through main, the workflow execute method and
 * generarPdf. Success means the output starts with the PDF header, and failure means an exit
 * status or an exception message.
 */
package mx.telvanex.fop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sterlingcommerce.woodstock.workflow.WorkFlowContext;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XmlToPdfFopServiceTest {
  private static final String XML = "src/test/resources/factura.xml";
  private static final String XSL = "src/test/resources/factura.xsl";

  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private static void assertPdf(File pdf) throws Exception {
    // A file under four bytes makes the String constructor throw rather than fail the assertion.
    assertEquals("%PDF", new String(Files.readAllBytes(pdf.toPath()), 0, 4));
  }

  @Test
  public void lineaDeComandosGeneraPdfEnCarpetaNueva() throws Exception {
    // The nueva folder does not exist yet, so main must create missing parent folders.
    File pdf = new File(tmp.getRoot(), "nueva/factura.pdf");
    XmlToPdfFopService.main(new String[] {XML, XSL, pdf.getPath()});
    assertPdf(pdf);
  }

  @Test
  public void xslInvalidaSaleConError() throws Exception {
    // Using the XML file as the stylesheet runs in a separate JVM so waitFor can return its exit
    // status, expected to be 2.
    assertEquals(2, new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"),
        XmlToPdfFopService.class.getName(), XML, XML, "x.pdf").start().waitFor());
  }

  @Test
  public void flujoGeneraPdf() throws Exception {
    File pdf = new File(tmp.getRoot(), "factura.pdf");
    Map<String, String> parms = new HashMap<>();
    parms.put("rutaXml", XML);
    parms.put("rutaXsl", XSL);
    parms.put("rutaPDF", pdf.getPath());
    new XmlToPdfFopService().execute(new WorkFlowContext(parms));
    assertPdf(pdf);
  }

  @Test
  public void faltaXslOXmlLanzaError() throws Exception {
    assertFalta(XML, "falta.xsl");
    assertFalta("falta.xml", XSL);
  }

  private static void assertFalta(String xml, String xsl) throws Exception {
    try {
      XmlToPdfFopService.generarPdf(xml, xsl, "x.pdf");
      fail();
    } catch (IllegalArgumentException e) {
      // Each missing file is named falta.*, so the message must contain the absent input's path.
      assertTrue(e.getMessage().contains("/falta."));
    }
  }
}
