// Sustituto del WorkFlowContext del servidor de flujos comercial.
package com.sterlingcommerce.woodstock.workflow;

import java.util.Map;

public class WorkFlowContext {
  private final Map<String, String> parms;

  public WorkFlowContext(Map<String, String> parms) {
    this.parms = parms;
  }

  public String getParm(String nombre) {
    return parms.get(nombre);
  }
}
