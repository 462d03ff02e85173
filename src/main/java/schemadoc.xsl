<?xml version="1.0" encoding="UTF-8"?>
<!-- Renders an annotated schema as an HTML table of its elements and attributes with their
     imrd documentation in the language given by the parameter "lang". -->
<xsl:stylesheet version="1.0"
                xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:xs="http://www.w3.org/2001/XMLSchema"
                xmlns:imrd="http://www.torteno.no/formats/nmddocumentation/v1_0"
                exclude-result-prefixes="xs imrd">

    <xsl:param name="lang" select="'no'"/>

    <xsl:template match="/">
        <html>
            <head>
                <title>Schema <xsl:value-of select="xs:schema/@targetNamespace"/></title>
            </head>
            <body>
                <h1>Schema <xsl:value-of select="xs:schema/@targetNamespace"/></h1>
                <!-- annotation/documentation/imrDoc; the annotation nodes the annotator adds carry no namespace -->
                <p><xsl:value-of select="xs:schema/*/*/imrd:imrDoc/imrd:description[@lang=$lang]"/></p>
                <table border="1">
                    <tr>
                        <th>Path</th><th>Kind</th><th>Type</th><th>Name</th><th>Description</th><th>Reference table</th>
                    </tr>
                    <xsl:for-each select="//xs:element | //xs:attribute">
                        <xsl:variable name="doc" select="*/*/imrd:imrDoc"/>
                        <tr>
                            <td>
                                <xsl:for-each select="ancestor::xs:element[@name] | ancestor::xs:complexType[@name]">
                                    <xsl:value-of select="@name"/>/</xsl:for-each>
                                <xsl:if test="self::xs:attribute">@</xsl:if>
                                <xsl:value-of select="@name | @ref"/>
                            </td>
                            <td><xsl:value-of select="local-name()"/></td>
                            <td><xsl:value-of select="@type"/></td>
                            <td><xsl:value-of select="$doc/imrd:name[@lang=$lang]"/></td>
                            <td><xsl:value-of select="$doc/imrd:description[@lang=$lang]"/></td>
                            <td>
                                <xsl:if test="$doc/imrd:referenceTable/@href">
                                    <a href="{$doc/imrd:referenceTable/@href}"><xsl:value-of select="$doc/imrd:referenceTable/@href"/></a>
                                </xsl:if>
                            </td>
                        </tr>
                    </xsl:for-each>
                </table>
            </body>
        </html>
    </xsl:template>
</xsl:stylesheet>
