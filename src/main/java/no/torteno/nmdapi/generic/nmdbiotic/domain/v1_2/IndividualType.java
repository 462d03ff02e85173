package no.torteno.nmdapi.generic.nmdbiotic.domain.v1_2;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for IndividualType complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "IndividualType", propOrder = {
    "producttype",
    "weight",
    "volume",
    "lengthunit",
    "length",
    "fat",
    "fatpercent",
    "sex",
    "stage",
    "specialstage",
    "eggstage",
    "developmentalstage",
    "moultingstage",
    "stomachfillfield",
    "stomachfilllab",
    "digestion",
    "liver",
    "liverparasite",
    "gillworms",
    "swollengills",
    "fungusheart",
    "fungusspores",
    "fungusouter",
    "blackspot",
    "vertebrae",
    "gonadweight",
    "liverweight",
    "stomachweight",
    "diameter",
    "mantlelength",
    "carapacelength",
    "headlength",
    "snouttoendoftail",
    "snouttoendsqueezed",
    "snouttoanalfin",
    "snouttodorsalfin",
    "forklength",
    "snouttoboneknob",
    "lengthwithouthead",
    "carapacewidth",
    "rightclawwidth",
    "rightclawlength",
    "meroswidth",
    "meroslength",
    "japanesecut",
    "geneticsnumber",
    "comment",
    "agedetermination",
    "tag",
    "abdomenwidth"
})
public class IndividualType {

    // Bound by field access, so JAXB reads and writes these fields directly, and the getters and
    // setters below play no part in marshalling. Renaming a field renames its XML element. Every
    // field that is not an attribute must appear in propOrder exactly once, and elements are
    // written in propOrder sequence, not in declaration order. A new element field added without a
    // propOrder entry makes JAXB reject the class when the context is built. Each element takes
    // its local name from the field and, through the package's elementFormDefault, the package
    // namespace.
    protected StringDescriptionType producttype;
    // BigDecimal and BigInteger fields are converted through the adapters registered for the whole
    // package in package-info. Changing those adapters changes how every measurement here is read
    // and written.
    protected BigDecimal weight;
    protected BigDecimal volume;
    // lengthunit and length are separate sibling elements, and nothing in this class ties one to
    // the other. A length may be set without a unit, and a unit without a length.
    protected StringDescriptionType lengthunit;
    protected BigDecimal length;
    protected StringDescriptionType fat;
    protected BigDecimal fatpercent;
    protected StringDescriptionType sex;
    protected StringDescriptionType stage;
    protected StringDescriptionType specialstage;
    protected StringDescriptionType eggstage;
    protected StringDescriptionType developmentalstage;
    protected StringDescriptionType moultingstage;
    protected StringDescriptionType stomachfillfield;
    protected StringDescriptionType stomachfilllab;
    protected StringDescriptionType digestion;
    protected StringDescriptionType liver;
    protected StringDescriptionType liverparasite;
    protected StringDescriptionType gillworms;
    protected StringDescriptionType swollengills;
    protected StringDescriptionType fungusheart;
    protected StringDescriptionType fungusspores;
    protected StringDescriptionType fungusouter;
    protected StringDescriptionType blackspot;
    // vertebrae and geneticsnumber are held as BigInteger rather than BigDecimal, so they pass
    // through the package's BigInteger adapter instead of the BigDecimal one.
    protected BigInteger vertebrae;
    protected BigDecimal gonadweight;
    protected BigDecimal liverweight;
    protected BigDecimal stomachweight;
    protected BigDecimal diameter;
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
    protected BigDecimal carapacewidth;
    protected BigDecimal rightclawwidth;
    protected BigDecimal rightclawlength;
    protected BigDecimal meroswidth;
    protected BigDecimal meroslength;
    protected BigDecimal japanesecut;
    protected BigInteger geneticsnumber;
    // comment is the only plain text element. It is stored as given, with no length or content
    // check in this class.
    protected String comment;
    // Neither list has a wrapper element, so each entry is written as its own repeated
    // agedetermination or tag element at this point in the sequence. A null list and an empty list
    // both produce no elements, so a reader cannot tell them apart after a round trip.
    protected List<AgedeterminationType> agedetermination;
    protected List<TagType> tag;
    // abdomenwidth comes after both lists in propOrder, so it is written after every tag element.
    // For example, an individual with a weight, two tags and an abdomen width comes out as weight,
    // tag, tag, abdomenwidth. Moving it in propOrder changes the element order that other readers
    // see.
    protected BigDecimal abdomenwidth;
    // specimenno is an attribute of the individual element, not a child element, which is why it
    // is left out of propOrder. The required flag only shapes a generated schema. The marshaller
    // does not reject a null specimenno; it omits the attribute.
    @XmlAttribute(name = "specimenno", required = true)
    protected BigInteger specimenno;

    /**
     * Henter verdien til producttype-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getProducttype() {
        // Returns the stored reference. A null result means the element was absent from the input
        // or was never set.
        return producttype;
    }

    /**
     * Setter verdien til producttype-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setProducttype(StringDescriptionType value) {
        // Passing null removes the element from marshalled output; no default value is
        // substituted.
        this.producttype = value;
    }

    /**
     * Henter verdien til weight-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getWeight() {
        return weight;
    }

    /**
     * Setter verdien til weight-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setWeight(BigDecimal value) {
        this.weight = value;
    }

    /**
     * Henter verdien til volume-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getVolume() {
        return volume;
    }

    /**
     * Setter verdien til volume-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setVolume(BigDecimal value) {
        this.volume = value;
    }

    /**
     * Henter verdien til lengthunit-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getLengthunit() {
        return lengthunit;
    }

    /**
     * Setter verdien til lengthunit-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setLengthunit(StringDescriptionType value) {
        this.lengthunit = value;
    }

    /**
     * Henter verdien til length-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getLength() {
        return length;
    }

    /**
     * Setter verdien til length-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setLength(BigDecimal value) {
        this.length = value;
    }

    /**
     * Henter verdien til fat-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getFat() {
        return fat;
    }

    /**
     * Setter verdien til fat-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setFat(StringDescriptionType value) {
        this.fat = value;
    }

    /**
     * Henter verdien til fatpercent-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getFatpercent() {
        return fatpercent;
    }

    /**
     * Setter verdien til fatpercent-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setFatpercent(BigDecimal value) {
        this.fatpercent = value;
    }

    /**
     * Henter verdien til sex-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getSex() {
        return sex;
    }

    /**
     * Setter verdien til sex-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setSex(StringDescriptionType value) {
        this.sex = value;
    }

    /**
     * Henter verdien til stage-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getStage() {
        return stage;
    }

    /**
     * Setter verdien til stage-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setStage(StringDescriptionType value) {
        this.stage = value;
    }

    /**
     * Henter verdien til specialstage-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getSpecialstage() {
        return specialstage;
    }

    /**
     * Setter verdien til specialstage-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setSpecialstage(StringDescriptionType value) {
        this.specialstage = value;
    }

    /**
     * Henter verdien til eggstage-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getEggstage() {
        return eggstage;
    }

    /**
     * Setter verdien til eggstage-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setEggstage(StringDescriptionType value) {
        this.eggstage = value;
    }

    /**
     * Henter verdien til developmentalstage-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getDevelopmentalstage() {
        return developmentalstage;
    }

    /**
     * Setter verdien til developmentalstage-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setDevelopmentalstage(StringDescriptionType value) {
        this.developmentalstage = value;
    }

    /**
     * Henter verdien til moultingstage-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getMoultingstage() {
        return moultingstage;
    }

    /**
     * Setter verdien til moultingstage-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setMoultingstage(StringDescriptionType value) {
        this.moultingstage = value;
    }

    /**
     * Henter verdien til stomachfillfield-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getStomachfillfield() {
        return stomachfillfield;
    }

    /**
     * Setter verdien til stomachfillfield-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setStomachfillfield(StringDescriptionType value) {
        this.stomachfillfield = value;
    }

    /**
     * Henter verdien til stomachfilllab-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getStomachfilllab() {
        return stomachfilllab;
    }

    /**
     * Setter verdien til stomachfilllab-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setStomachfilllab(StringDescriptionType value) {
        this.stomachfilllab = value;
    }

    /**
     * Henter verdien til digestion-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getDigestion() {
        return digestion;
    }

    /**
     * Setter verdien til digestion-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setDigestion(StringDescriptionType value) {
        this.digestion = value;
    }

    /**
     * Henter verdien til liver-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getLiver() {
        return liver;
    }

    /**
     * Setter verdien til liver-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setLiver(StringDescriptionType value) {
        this.liver = value;
    }

    /**
     * Henter verdien til liverparasite-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getLiverparasite() {
        return liverparasite;
    }

    /**
     * Setter verdien til liverparasite-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setLiverparasite(StringDescriptionType value) {
        this.liverparasite = value;
    }

    /**
     * Henter verdien til gillworms-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getGillworms() {
        return gillworms;
    }

    /**
     * Setter verdien til gillworms-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setGillworms(StringDescriptionType value) {
        this.gillworms = value;
    }

    /**
     * Henter verdien til swollengills-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getSwollengills() {
        return swollengills;
    }

    /**
     * Setter verdien til swollengills-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setSwollengills(StringDescriptionType value) {
        this.swollengills = value;
    }

    /**
     * Henter verdien til fungusheart-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getFungusheart() {
        return fungusheart;
    }

    /**
     * Setter verdien til fungusheart-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setFungusheart(StringDescriptionType value) {
        this.fungusheart = value;
    }

    /**
     * Henter verdien til fungusspores-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getFungusspores() {
        return fungusspores;
    }

    /**
     * Setter verdien til fungusspores-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setFungusspores(StringDescriptionType value) {
        this.fungusspores = value;
    }

    /**
     * Henter verdien til fungusouter-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getFungusouter() {
        return fungusouter;
    }

    /**
     * Setter verdien til fungusouter-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setFungusouter(StringDescriptionType value) {
        this.fungusouter = value;
    }

    /**
     * Henter verdien til blackspot-egenskapen.
     *
     * @return possible object is {@link StringDescriptionType }
     *
     */
    public StringDescriptionType getBlackspot() {
        return blackspot;
    }

    /**
     * Setter verdien til blackspot-egenskapen.
     *
     * @param value allowed object is {@link StringDescriptionType }
     *
     */
    public void setBlackspot(StringDescriptionType value) {
        this.blackspot = value;
    }

    /**
     * Henter verdien til vertebrae-egenskapen.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getVertebrae() {
        return vertebrae;
    }

    /**
     * Setter verdien til vertebrae-egenskapen.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setVertebrae(BigInteger value) {
        this.vertebrae = value;
    }

    /**
     * Henter verdien til gonadweight-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getGonadweight() {
        return gonadweight;
    }

    /**
     * Setter verdien til gonadweight-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setGonadweight(BigDecimal value) {
        this.gonadweight = value;
    }

    /**
     * Henter verdien til liverweight-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getLiverweight() {
        return liverweight;
    }

    /**
     * Setter verdien til liverweight-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setLiverweight(BigDecimal value) {
        this.liverweight = value;
    }

    /**
     * Henter verdien til stomachweight-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getStomachweight() {
        return stomachweight;
    }

    /**
     * Setter verdien til stomachweight-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setStomachweight(BigDecimal value) {
        this.stomachweight = value;
    }

    /**
     * Henter verdien til diameter-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getDiameter() {
        return diameter;
    }

    /**
     * Setter verdien til diameter-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setDiameter(BigDecimal value) {
        this.diameter = value;
    }

    /**
     * Henter verdien til mantlelength-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getMantlelength() {
        return mantlelength;
    }

    /**
     * Setter verdien til mantlelength-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setMantlelength(BigDecimal value) {
        this.mantlelength = value;
    }

    /**
     * Henter verdien til carapacelength-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getCarapacelength() {
        return carapacelength;
    }

    /**
     * Setter verdien til carapacelength-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setCarapacelength(BigDecimal value) {
        this.carapacelength = value;
    }

    /**
     * Henter verdien til headlength-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getHeadlength() {
        return headlength;
    }

    /**
     * Setter verdien til headlength-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setHeadlength(BigDecimal value) {
        this.headlength = value;
    }

    /**
     * Henter verdien til snouttoendoftail-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getSnouttoendoftail() {
        return snouttoendoftail;
    }

    /**
     * Setter verdien til snouttoendoftail-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setSnouttoendoftail(BigDecimal value) {
        this.snouttoendoftail = value;
    }

    /**
     * Henter verdien til snouttoendsqueezed-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getSnouttoendsqueezed() {
        return snouttoendsqueezed;
    }

    /**
     * Setter verdien til snouttoendsqueezed-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setSnouttoendsqueezed(BigDecimal value) {
        this.snouttoendsqueezed = value;
    }

    /**
     * Henter verdien til snouttoanalfin-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getSnouttoanalfin() {
        return snouttoanalfin;
    }

    /**
     * Setter verdien til snouttoanalfin-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setSnouttoanalfin(BigDecimal value) {
        this.snouttoanalfin = value;
    }

    /**
     * Henter verdien til snouttodorsalfin-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getSnouttodorsalfin() {
        return snouttodorsalfin;
    }

    /**
     * Setter verdien til snouttodorsalfin-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setSnouttodorsalfin(BigDecimal value) {
        this.snouttodorsalfin = value;
    }

    /**
     * Henter verdien til forklength-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getForklength() {
        return forklength;
    }

    /**
     * Setter verdien til forklength-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setForklength(BigDecimal value) {
        this.forklength = value;
    }

    /**
     * Henter verdien til snouttoboneknob-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getSnouttoboneknob() {
        return snouttoboneknob;
    }

    /**
     * Setter verdien til snouttoboneknob-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setSnouttoboneknob(BigDecimal value) {
        this.snouttoboneknob = value;
    }

    /**
     * Henter verdien til lengthwithouthead-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getLengthwithouthead() {
        return lengthwithouthead;
    }

    /**
     * Setter verdien til lengthwithouthead-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setLengthwithouthead(BigDecimal value) {
        this.lengthwithouthead = value;
    }

    /**
     * Henter verdien til carapacewidth-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getCarapacewidth() {
        return carapacewidth;
    }

    /**
     * Setter verdien til carapacewidth-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setCarapacewidth(BigDecimal value) {
        this.carapacewidth = value;
    }

    /**
     * Henter verdien til rightclawwidth-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getRightclawwidth() {
        return rightclawwidth;
    }

    /**
     * Setter verdien til rightclawwidth-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setRightclawwidth(BigDecimal value) {
        this.rightclawwidth = value;
    }

    /**
     * Henter verdien til rightclawlength-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getRightclawlength() {
        return rightclawlength;
    }

    /**
     * Setter verdien til rightclawlength-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setRightclawlength(BigDecimal value) {
        this.rightclawlength = value;
    }

    /**
     * Henter verdien til meroswidth-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getMeroswidth() {
        return meroswidth;
    }

    /**
     * Setter verdien til meroswidth-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setMeroswidth(BigDecimal value) {
        this.meroswidth = value;
    }

    /**
     * Henter verdien til meroslength-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getMeroslength() {
        return meroslength;
    }

    /**
     * Setter verdien til meroslength-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setMeroslength(BigDecimal value) {
        this.meroslength = value;
    }

    /**
     * Henter verdien til japanesecut-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getJapanesecut() {
        return japanesecut;
    }

    /**
     * Setter verdien til japanesecut-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setJapanesecut(BigDecimal value) {
        this.japanesecut = value;
    }

    /**
     * Henter verdien til geneticsnumber-egenskapen.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getGeneticsnumber() {
        return geneticsnumber;
    }

    /**
     * Setter verdien til geneticsnumber-egenskapen.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setGeneticsnumber(BigInteger value) {
        this.geneticsnumber = value;
    }

    /**
     * Henter verdien til comment-egenskapen.
     *
     * @return possible object is {@link String }
     *
     */
    public String getComment() {
        return comment;
    }

    /**
     * Setter verdien til comment-egenskapen.
     *
     * @param value allowed object is {@link String }
     *
     */
    public void setComment(String value) {
        this.comment = value;
    }

    /**
     * Gets the value of the agedetermination property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the agedetermination property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getAgedetermination().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link AgedeterminationType }
     *
     *
     */
    public List<AgedeterminationType> getAgedetermination() {
        // The list is created on first access, so even a read-only call to this getter leaves an
        // empty list behind. This does not change the output, since an empty list writes no
        // elements. The check is not synchronized, so an instance should stay on one thread until
        // its lists exist.
        if (agedetermination == null) {
            agedetermination = new ArrayList<>();
        }
        // This is the live list held by the object, not a copy. Adding, removing or clearing
        // through it changes what is marshalled, and callers sharing the returned list see each
        // other's changes.
        return this.agedetermination;
    }

    /**
     * Gets the value of the tag property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the tag property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getTag().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link TagType }
     *
     *
     */
    public List<TagType> getTag() {
        // Same lazy creation as getAgedetermination: the first call replaces null with an empty
        // ArrayList.
        if (tag == null) {
            tag = new ArrayList<>();
        }
        // Live list. Tags added here are written in list order as repeated tag elements.
        return this.tag;
    }

    /**
     * Henter verdien til abdomenwidth-egenskapen.
     *
     * @return possible object is {@link BigDecimal }
     *
     */
    public BigDecimal getAbdomenwidth() {
        return abdomenwidth;
    }

    /**
     * Setter verdien til abdomenwidth-egenskapen.
     *
     * @param value allowed object is {@link BigDecimal }
     *
     */
    public void setAbdomenwidth(BigDecimal value) {
        this.abdomenwidth = value;
    }

    /**
     * Henter verdien til specimenno-egenskapen.
     *
     * @return possible object is {@link BigInteger }
     *
     */
    public BigInteger getSpecimenno() {
        // May be null on a hand-built object even though the attribute is declared required.
        // Callers that key on the specimen number should check for null.
        return specimenno;
    }

    /**
     * Setter verdien til specimenno-egenskapen.
     *
     * @param value allowed object is {@link BigInteger }
     *
     */
    public void setSpecimenno(BigInteger value) {
        this.specimenno = value;
    }

}
