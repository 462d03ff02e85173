/*
 * Holds one measured specimen for JAXB binding. Field access binds every instance field:
 * unannotated ones as child elements in the propOrder sequence, and specimenno as the only
 * attribute. Accessors read and write the fields directly, with no checks. The two repeated
 * elements, agedetermination and tag, have getters only; each creates its list on first use and
 * returns that same list, so callers add entries through it. Every field starts null.
 */
package no.torteno.nmdapi.generic.nmdbiotic.domain.v1;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * Individual in the v1 format (the v1_1 elements, with the v1 CamelCase type names).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndividualType", propOrder = {"producttype", "weight", "volume", "lengthunit", "length", "fat", "fatpercent", "sex", "stage", "specialstage", "eggstage", "developmentalstage", "moultingstage", "stomachfillfield", "stomachfilllab", "digestion", "liver", "liverparasite", "gillworms", "swollengills", "fungusheart", "fungusspores", "fungusouter", "blackspot", "vertebrae", "gonadweight", "liverweight", "stomachweight", "diameter", "mantlelength", "carapacelength", "headlength", "snouttoendoftail", "snouttoendsqueezed", "snouttoanalfin", "snouttodorsalfin", "forklength", "snouttoboneknob", "lengthwithouthead", "carapacewidth", "rightclawwidth", "rightclawlength", "meroswidth", "meroslength", "japanesecut", "geneticsnumber", "comment", "agedetermination", "tag"})
public class IndividualType {

    // producttype is a coded StringDescriptionType element. Like every element field here it stays
    // null when absent, and while null it is left out when marshalling.
    protected StringDescriptionType producttype;
    // Weight and volume are BigDecimal, which keeps the exact decimal value with no binary
    // rounding.
    protected BigDecimal weight;
    protected BigDecimal volume;
    // lengthunit and length are separate elements. Nothing here converts length by the unit, so
    // readers must take both together.
    protected StringDescriptionType lengthunit;
    protected BigDecimal length;
    // fat is coded while fatpercent is a decimal; neither is derived from the other.
    protected StringDescriptionType fat;
    protected BigDecimal fatpercent;
    // Sex and the several stage elements are independent coded values; no combination of them is
    // checked.
    protected StringDescriptionType sex;
    protected StringDescriptionType stage;
    protected StringDescriptionType specialstage;
    protected StringDescriptionType eggstage;
    protected StringDescriptionType developmentalstage;
    protected StringDescriptionType moultingstage;
    // Field and lab stomach fill are kept as two separate codes.
    protected StringDescriptionType stomachfillfield;
    protected StringDescriptionType stomachfilllab;
    protected StringDescriptionType digestion;
    // Liver, parasite, gill and fungus observations are coded values stored as read.
    protected StringDescriptionType liver;
    protected StringDescriptionType liverparasite;
    protected StringDescriptionType gillworms;
    protected StringDescriptionType swollengills;
    protected StringDescriptionType fungusheart;
    protected StringDescriptionType fungusspores;
    protected StringDescriptionType fungusouter;
    protected StringDescriptionType blackspot;
    // vertebrae is a whole-number BigInteger, so any integer fits without overflow.
    protected BigInteger vertebrae;
    // Organ weights are decimals set independently of weight; nothing checks that they stay below
    // it.
    protected BigDecimal gonadweight;
    protected BigDecimal liverweight;
    protected BigDecimal stomachweight;
    protected BigDecimal diameter;
    // Each length measure is its own element. Any, all or none may be present, and none is
    // computed from another.
    protected BigDecimal mantlelength;
    protected BigDecimal carapacelength;
    protected BigDecimal headlength;
    protected BigDecimal snouttoendoftail;
    protected BigDecimal snouttoendsqueezed;
    protected BigDecimal snouttoanalfin;
    protected BigDecimal snouttodorsalfin;
    protected BigDecimal forklength;
    protected BigDecimal snouttoboneknob;
    protected BigDecimal lengthwithouthead;
    // Width and length of carapace, claw and meros are separate decimals.
    protected BigDecimal carapacewidth;
    protected BigDecimal rightclawwidth;
    protected BigDecimal rightclawlength;
    protected BigDecimal meroswidth;
    protected BigDecimal meroslength;
    protected BigDecimal japanesecut;
    // geneticsnumber is a whole number; no uniqueness is checked here.
    protected BigInteger geneticsnumber;
    // Free-text comment; this class applies no length limit.
    protected String comment;
    // Repeated agedetermination elements in document order. The field is null until the getter
    // first runs or unmarshalling fills it.
    protected List<AgeDeterminationType> agedetermination;
    // Repeated tag elements, handled the same way as agedetermination.
    protected List<TagType> tag;
    // required = true states the rule for the schema, but this class never checks it.
    @XmlAttribute(name = "specimenno", required = true)
    protected BigInteger specimenno;

    // Returns the stored object, not a copy, so changes made to it show in this individual.
    public StringDescriptionType getProducttype() {
        return producttype;
    }

    // Accepts null, which drops producttype from marshalled output.
    public void setProducttype(StringDescriptionType value) {
        this.producttype = value;
    }

    public BigDecimal getWeight() {
        return weight;
    }

    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    public BigDecimal getVolume() {
        return volume;
    }

    public void setVolume(BigDecimal value) {
        this.volume = value;
    }

    public StringDescriptionType getLengthunit() {
        return lengthunit;
    }

    public void setLengthunit(StringDescriptionType value) {
        this.lengthunit = value;
    }

    public BigDecimal getLength() {
        return length;
    }

    // Stores the length as given; lengthunit is neither read nor changed.
    public void setLength(BigDecimal value) {
        this.length = value;
    }

    public StringDescriptionType getFat() {
        return fat;
    }

    public void setFat(StringDescriptionType value) {
        this.fat = value;
    }

    public BigDecimal getFatpercent() {
        return fatpercent;
    }

    // No range check: a value above 100 or below 0 is stored unchanged.
    public void setFatpercent(BigDecimal value) {
        this.fatpercent = value;
    }

    public StringDescriptionType getSex() {
        return sex;
    }

    public void setSex(StringDescriptionType value) {
        this.sex = value;
    }

    public StringDescriptionType getStage() {
        return stage;
    }

    public void setStage(StringDescriptionType value) {
        this.stage = value;
    }

    public StringDescriptionType getSpecialstage() {
        return specialstage;
    }

    public void setSpecialstage(StringDescriptionType value) {
        this.specialstage = value;
    }

    public StringDescriptionType getEggstage() {
        return eggstage;
    }

    public void setEggstage(StringDescriptionType value) {
        this.eggstage = value;
    }

    public StringDescriptionType getDevelopmentalstage() {
        return developmentalstage;
    }

    public void setDevelopmentalstage(StringDescriptionType value) {
        this.developmentalstage = value;
    }

    public StringDescriptionType getMoultingstage() {
        return moultingstage;
    }

    public void setMoultingstage(StringDescriptionType value) {
        this.moultingstage = value;
    }

    public StringDescriptionType getStomachfillfield() {
        return stomachfillfield;
    }

    public void setStomachfillfield(StringDescriptionType value) {
        this.stomachfillfield = value;
    }

    public StringDescriptionType getStomachfilllab() {
        return stomachfilllab;
    }

    public void setStomachfilllab(StringDescriptionType value) {
        this.stomachfilllab = value;
    }

    public StringDescriptionType getDigestion() {
        return digestion;
    }

    public void setDigestion(StringDescriptionType value) {
        this.digestion = value;
    }

    public StringDescriptionType getLiver() {
        return liver;
    }

    public void setLiver(StringDescriptionType value) {
        this.liver = value;
    }

    public StringDescriptionType getLiverparasite() {
        return liverparasite;
    }

    public void setLiverparasite(StringDescriptionType value) {
        this.liverparasite = value;
    }

    public StringDescriptionType getGillworms() {
        return gillworms;
    }

    public void setGillworms(StringDescriptionType value) {
        this.gillworms = value;
    }

    public StringDescriptionType getSwollengills() {
        return swollengills;
    }

    public void setSwollengills(StringDescriptionType value) {
        this.swollengills = value;
    }

    public StringDescriptionType getFungusheart() {
        return fungusheart;
    }

    public void setFungusheart(StringDescriptionType value) {
        this.fungusheart = value;
    }

    public StringDescriptionType getFungusspores() {
        return fungusspores;
    }

    public void setFungusspores(StringDescriptionType value) {
        this.fungusspores = value;
    }

    public StringDescriptionType getFungusouter() {
        return fungusouter;
    }

    public void setFungusouter(StringDescriptionType value) {
        this.fungusouter = value;
    }

    public StringDescriptionType getBlackspot() {
        return blackspot;
    }

    public void setBlackspot(StringDescriptionType value) {
        this.blackspot = value;
    }

    public BigInteger getVertebrae() {
        return vertebrae;
    }

    // A zero or negative count is stored as given.
    public void setVertebrae(BigInteger value) {
        this.vertebrae = value;
    }

    public BigDecimal getGonadweight() {
        return gonadweight;
    }

    public void setGonadweight(BigDecimal value) {
        this.gonadweight = value;
    }

    public BigDecimal getLiverweight() {
        return liverweight;
    }

    public void setLiverweight(BigDecimal value) {
        this.liverweight = value;
    }

    public BigDecimal getStomachweight() {
        return stomachweight;
    }

    public void setStomachweight(BigDecimal value) {
        this.stomachweight = value;
    }

    public BigDecimal getDiameter() {
        return diameter;
    }

    public void setDiameter(BigDecimal value) {
        this.diameter = value;
    }

    public BigDecimal getMantlelength() {
        return mantlelength;
    }

    public void setMantlelength(BigDecimal value) {
        this.mantlelength = value;
    }

    public BigDecimal getCarapacelength() {
        return carapacelength;
    }

    public void setCarapacelength(BigDecimal value) {
        this.carapacelength = value;
    }

    public BigDecimal getHeadlength() {
        return headlength;
    }

    public void setHeadlength(BigDecimal value) {
        this.headlength = value;
    }

    public BigDecimal getSnouttoendoftail() {
        return snouttoendoftail;
    }

    public void setSnouttoendoftail(BigDecimal value) {
        this.snouttoendoftail = value;
    }

    public BigDecimal getSnouttoendsqueezed() {
        return snouttoendsqueezed;
    }

    public void setSnouttoendsqueezed(BigDecimal value) {
        this.snouttoendsqueezed = value;
    }

    public BigDecimal getSnouttoanalfin() {
        return snouttoanalfin;
    }

    public void setSnouttoanalfin(BigDecimal value) {
        this.snouttoanalfin = value;
    }

    public BigDecimal getSnouttodorsalfin() {
        return snouttodorsalfin;
    }

    public void setSnouttodorsalfin(BigDecimal value) {
        this.snouttodorsalfin = value;
    }

    public BigDecimal getForklength() {
        return forklength;
    }

    public void setForklength(BigDecimal value) {
        this.forklength = value;
    }

    public BigDecimal getSnouttoboneknob() {
        return snouttoboneknob;
    }

    public void setSnouttoboneknob(BigDecimal value) {
        this.snouttoboneknob = value;
    }

    public BigDecimal getLengthwithouthead() {
        return lengthwithouthead;
    }

    public void setLengthwithouthead(BigDecimal value) {
        this.lengthwithouthead = value;
    }

    public BigDecimal getCarapacewidth() {
        return carapacewidth;
    }

    public void setCarapacewidth(BigDecimal value) {
        this.carapacewidth = value;
    }

    public BigDecimal getRightclawwidth() {
        return rightclawwidth;
    }

    public void setRightclawwidth(BigDecimal value) {
        this.rightclawwidth = value;
    }

    public BigDecimal getRightclawlength() {
        return rightclawlength;
    }

    public void setRightclawlength(BigDecimal value) {
        this.rightclawlength = value;
    }

    public BigDecimal getMeroswidth() {
        return meroswidth;
    }

    public void setMeroswidth(BigDecimal value) {
        this.meroswidth = value;
    }

    public BigDecimal getMeroslength() {
        return meroslength;
    }

    public void setMeroslength(BigDecimal value) {
        this.meroslength = value;
    }

    public BigDecimal getJapanesecut() {
        return japanesecut;
    }

    public void setJapanesecut(BigDecimal value) {
        this.japanesecut = value;
    }

    public BigInteger getGeneticsnumber() {
        return geneticsnumber;
    }

    public void setGeneticsnumber(BigInteger value) {
        this.geneticsnumber = value;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String value) {
        this.comment = value;
    }

    // Never returns null. The first call creates an empty ArrayList and later calls return that
    // same list, so additions change this individual.
    public List<AgeDeterminationType> getAgedetermination() {
        if (agedetermination == null) {
            agedetermination = new ArrayList<>();
        }
        return this.agedetermination;
    }

    // Same lazy pattern as getAgedetermination: the list is created once and returned itself on
    // every call.
    public List<TagType> getTag() {
        if (tag == null) {
            tag = new ArrayList<>();
        }
        return this.tag;
    }

    // Null until set or unmarshalled.
    public BigInteger getSpecimenno() {
        return specimenno;
    }

    // Null leaves the required attribute out when marshalling.
    public void setSpecimenno(BigInteger value) {
        this.specimenno = value;
    }

}
