package mx.telvanex.fop;

import com.sterlingcommerce.woodstock.workflow.WorkFlowContext;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.fop.apps.FOUserAgent;
import org.apache.fop.apps.Fop;
import org.apache.fop.apps.FopFactory;

public class XmlToPdfFopService {

  public void execute(WorkFlowContext wfc) throws Exception {
    // A missing parameter gives null, and new File(null) then throws NullPointerException.
    String rutaXml = wfc.getParm("rutaXml");
    String rutaXsl = wfc.getParm("rutaXsl");
    String rutaPDF = wfc.getParm("rutaPDF");

    generarPdf(rutaXml,rutaXsl,rutaPDF);
  }


  /**
   * Genera el PDF aplicando la XSLT al XML dado.
   */
  public static void generarPdf(String rutaXml, String rutaXsl, String rutaPDF) throws Exception {
    // 1) Valida entradas
    File xslFile = new File(rutaXsl);
    if (!xslFile.exists()) {
      throw new IllegalArgumentException("No se encontró XSL: " + xslFile.getAbsolutePath());
    }
    File xmlFile = new File(rutaXml);
    if (!xmlFile.exists()) {
      throw new IllegalArgumentException("No se encontró XML: " + xmlFile.getAbsolutePath());
    }
    // 2) Asegura carpeta destino
    File pdfFile = new File(rutaPDF);
    // A bare file name has no parent, so nothing is created and the working directory is used.
    if (pdfFile.getParentFile() != null) {
      pdfFile.getParentFile().mkdirs();
    }

    // 3) Configura FOP (las rutas relativas se resuelven contra el directorio de trabajo)
    FopFactory fopFactory = FopFactory.newInstance(new File(".").toURI());
    FOUserAgent foUserAgent = fopFactory.newFOUserAgent();

    // 4) Transform XSLT -> FO
    TransformerFactory tf = TransformerFactory.newInstance();
    Transformer transformer = tf.newTransformer(new StreamSource(xslFile));

    // Pasa a la XSL el directorio donde se encuentra la hoja de estilos.
    transformer.setParameter("baseDir", xslFile.getAbsoluteFile().getParentFile().toURI().toString());

    // 5) FO -> PDF
    try (OutputStream out = new FileOutputStream(pdfFile)) {
      // The Fop must wrap the open stream before transform runs, because the XSLT output goes
      // straight into FOP as SAX events and FOP writes PDF bytes as it receives them; the stream
      // closes only after transform returns.
      Fop fop = fopFactory.newFop("application/pdf", foUserAgent, out);
      Source xmlSrc = new StreamSource(xmlFile);
      Result res = new SAXResult(fop.getDefaultHandler());

      transformer.transform(xmlSrc, res);
    }
  }

  public static void main(String[] args) {
    // Exit code 1 means wrong usage and 2 means generation failed.
    if (args.length != 3) {
      System.err.println("Uso: java -jar <jar> <rutaXml> <rutaXsl> <rutaPDF>");
      System.exit(1);
    }
    try {
      generarPdf(args[0], args[1], args[2]);
      System.out.println("PDF generado: " + args[2]);
    } catch (TransformerConfigurationException e) {
      // Suele fallar si el XSLT es 2.0 y no hay Saxon/XSLT 2.0 en classpath
      System.err.println("Error de configuración XSLT (¿XSLT 2.0 sin Saxon?): " + e.getMessage());
      e.printStackTrace();
      System.exit(2);
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(2);
    }
  }
}
