<?xml version="1.0" encoding="UTF-8"?>
<!--
  Workflow template validation: lists the entities an XPDL 1.0 template references,
  as the tokens command/wfvalidate/Validation parses: entity:TYPE; one after another.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="text"/>

  <xsl:template match="/">
    <xsl:for-each select="//*[local-name()='Participant']">
      <xsl:variable name="type" select="*[local-name()='ParticipantType']/@Type"/>
      <xsl:if test="$type='HUMAN' or $type='ORGANIZATIONAL_UNIT'">
        <xsl:value-of select="concat(@Id, ':', $type, ';')"/>
      </xsl:if>
    </xsl:for-each>
    <xsl:for-each select="//*[local-name()='SubFlow']">
      <xsl:value-of select="concat(@Id, ':SUBFLOW;')"/>
    </xsl:for-each>
    <xsl:for-each select="//*[local-name()='Documentation']">
      <xsl:value-of select="concat(normalize-space(.), ':DOCUMENTATION;')"/>
    </xsl:for-each>
    <xsl:for-each select="//*[local-name()='DeclaredType']">
      <xsl:value-of select="concat(@Id, ':DECLAREDTYPE;')"/>
    </xsl:for-each>
    <xsl:for-each select="//*[(local-name()='DataField' or local-name()='FormalParameter')
        and *[local-name()='DataType']/*[local-name()='BasicType']]">
      <xsl:value-of select="concat(@Id, '~', normalize-space(*[local-name()='InitialValue']), ':BASICTYPE;')"/>
    </xsl:for-each>
    <xsl:for-each select="//*[local-name()='Tool']">
      <xsl:value-of select="@Id"/>
      <xsl:for-each select=".//*[local-name()='ActualParameter']">
        <xsl:value-of select="concat('~', normalize-space(.))"/>
      </xsl:for-each>
      <xsl:text>:LIFECYCLE_APPL_PARMS;</xsl:text>
    </xsl:for-each>
  </xsl:template>
</xsl:stylesheet>
