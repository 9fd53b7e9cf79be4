// Ejemplo que hace de servidor de flujos: arma el contexto y llama a execute.
package mx.telvanex.fop;

import com.sterlingcommerce.woodstock.workflow.WorkFlowContext;

import java.util.HashMap;
import java.util.Map;

public class EjemploHost {

  public static void main(String[] args) throws Exception {
    Map<String, String> parms = new HashMap<>();
    parms.put("rutaXml", args[0]);
    parms.put("rutaXsl", args[1]);
    parms.put("rutaPDF", args[2]);
    new XmlToPdfFopService().execute(new WorkFlowContext(parms));
  }
}
