<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:fo="http://www.w3.org/1999/XSL/Format">
  <xsl:template match="/factura">
    <fo:root>
      <fo:layout-master-set>
        <fo:simple-page-master master-name="hoja"><fo:region-body/></fo:simple-page-master>
      </fo:layout-master-set>
      <fo:page-sequence master-reference="hoja">
        <fo:flow flow-name="xsl-region-body">
          <fo:block>Cliente: <xsl:value-of select="cliente"/></fo:block>
          <fo:block>Total: <xsl:value-of select="total"/></fo:block>
        </fo:flow>
      </fo:page-sequence>
    </fo:root>
  </xsl:template>
</xsl:stylesheet>
