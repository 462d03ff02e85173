/*
 * Immutable key naming a spreadsheet cell by sheet, column, name, complex type and node type, with
 * value equality over all five fields.
 */
package annotations;

public class CellIdentifierXSD implements CellIdentifier {

    public final String sheet;
    public final String column;
    public final String name;
    public final String complexType;
    public final String nodeType;

    public CellIdentifierXSD(String sheet, String column, String name,
            String complexType, String nodeType) {
        this.sheet = sheet;
        this.column = column;
        this.name = name;
        this.complexType = complexType;
        this.nodeType = nodeType;
    }

    /**
     * Example: ("S", "B", "n", "T", "element") prints as (S, B, n:T(element)); a null field prints
     * as null.
     */
    @Override
    public String toString() {
        return "(" + sheet + ", " + column + ", " + name + ":" + complexType + "(" + nodeType + "))";
    }

    /**
     * Folds the fields in order as hash = 17 * hash + field hash, starting from 7 and using 0 for
     * null, so equal keys hash alike.
     */
    @Override
    public int hashCode() {
        int hash = 7;
        hash = 17 * hash + (this.sheet != null ? this.sheet.hashCode() : 0);
        hash = 17 * hash + (this.column != null ? this.column.hashCode() : 0);
        hash = 17 * hash + (this.name != null ? this.name.hashCode() : 0);
        hash = 17 * hash + (this.complexType != null ? this.complexType.hashCode() : 0);
        hash = 17 * hash + (this.nodeType != null ? this.nodeType.hashCode() : 0);
        return hash;
    }

    /**
     * A null field equals only null; comparing getClass means a subclass instance is never equal
     * to a plain CellIdentifierXSD.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final CellIdentifierXSD other = (CellIdentifierXSD) obj;
        if ((this.sheet == null) ? (other.sheet != null) : !this.sheet.equals(other.sheet)) {
            return false;
        }
        if ((this.column == null) ? (other.column != null) : !this.column.equals(other.column)) {
            return false;
        }
        if ((this.name == null) ? (other.name != null) : !this.name.equals(other.name)) {
            return false;
        }
        if ((this.complexType == null) ? (other.complexType != null) : !this.complexType.equals(other.complexType)) {
            return false;
        }
        return (this.nodeType == null) ? other.nodeType == null : this.nodeType.equals(other.nodeType);
    }

}
