<?xml version="1.0" encoding="UTF-8"?>
<!-- Used by XRefAnalyzer.setSiteNumber (DSXAssembler option -s): copies an XML object file
     unchanged except that every site-number attribute gets the value of SITE_NUMBER_PARAM. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:param name="SITE_NUMBER_PARAM"/>

  <xsl:template match="@site-number">
    <xsl:attribute name="site-number">
      <xsl:value-of select="$SITE_NUMBER_PARAM"/>
    </xsl:attribute>
  </xsl:template>

  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
