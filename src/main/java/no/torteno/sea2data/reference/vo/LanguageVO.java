/*
 * Bean pairing a language code with its name; description() gives the name, or an empty string
 * when no name is set.
 */
package no.torteno.sea2data.reference.vo;

import no.torteno.sea2data.core.vo.BaseVO;

/**
 * Language of translations.
 */
public class LanguageVO extends BaseVO {

    private static final long serialVersionUID = 1L;
    /**
     * Free text, with no format check in this class.
     */
    private String code;
    private String name;

    public LanguageVO() {
        super("Language", null, "1.0.7");
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String description() {
        return name == null ? "" : name;
    }
}
