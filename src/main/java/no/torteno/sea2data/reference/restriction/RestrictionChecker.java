package no.torteno.sea2data.reference.restriction;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.imrbase.util.Refl;
import no.torteno.sea2data.reference.db.DBConnectionManager;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.vo.RestrictionVO;
import no.torteno.sea2data.reference.vo.RestrictionValueVO;
import no.torteno.sea2data.reference.vo.VobjectPropertyVO;
import no.torteno.sea2data.reference.vo.VobjectVO;

import org.openide.util.Exceptions;

/**
 * RestrictionChecker check a VO for the applied restrictions
 * The result will be a flag in the VO told about the restriction and a message if restriction failed
 *
 */
public class RestrictionChecker {

    /**
     * checkRestrictions This function checks if restrictions is violated
     */
    public void checkRestrictions(List<RestrictionValueVO> restrictionValues, BaseVO checkedObject) {
        //Check over all restrictions for that value object
        for (RestrictionValueVO restrictionValue : restrictionValues) {
            // The vobject named by the restriction value decides which VO class the restriction
            // applies to.
            VobjectVO restrictionObjectType = getVobjectVOForRestriction(restrictionValue);
            //Check if the restriction applies for this restrictionVO
            // if the class name (end of vo, type not an array)
            Boolean allCheckValuesIsNotNull = true;
            if (restrictionIsValidForBaseVO(restrictionObjectType, checkedObject)) {
                //get the restricion
                RestrictionVO restriction = getRestriction(restrictionValue);
                // Variables in the formula are written between exclamation marks, for example
                // "!length! * 2".
                String formula = restriction.getFormula();
                //Now for ever variable in the formula I will put that value in the formula
                //get the variables
                List<String> variables = getVariablesFromFormula(formula);
                for (String variable : variables) {
                    //The value have a fieldname
                    VobjectPropertyVO vobjprop = getVobjectPropertyVO(restrictionObjectType, variable);
                    // The getter is found by reflection from the property name, so a renamed VO
                    // property silently breaks the formula.
                    Object valueToCheckAgainst = getValueToCheckAgainst(vobjprop, checkedObject);
                    if (valueToCheckAgainst == null) {
                        allCheckValuesIsNotNull = false;
                    }
                    if (allCheckValuesIsNotNull) {
                        formula = getFormulaForVariable(variable, valueToCheckAgainst, formula);
                    }
                }        //Check the formula and make postgres to do it for me
                if (allCheckValuesIsNotNull) {
                    // The database evaluates the substituted formula; the textual result is passed
                    // on both as the result and as the value shown in the message.
                    String sResult = checkRestrictionForVO(formula);
                    updateRestrictionResult(restriction, restrictionValue, sResult, checkedObject, sResult);
                }
            }
        }
    }

    /**
     * getVariablesFromFormula Return all the variables name in the formula, in my formula I have a ! before and after variable name
     *
     * @param formula
     * @return
     */
    protected List<String> getVariablesFromFormula(String formula) {
        // A set, so a variable used twice in the formula is looked up only once; the list order is
        // not defined.
        Set<String> hvar = new HashSet<>();    //hash there is no duplicaiton

        boolean end = false;
        int lastChecked = 0;
        while (!end) {
            // Scanning pairs of "!": "a!x!+!y!" yields x and y. A lone unmatched "!" gives an
            // indexOf of -1 and substring throws.
            int firstOccurence = formula.indexOf("!", lastChecked);
            int nextOccurence = formula.indexOf("!", firstOccurence + 1);
            if (firstOccurence > -1) {
                String variable = formula.substring(firstOccurence + 1, nextOccurence);
                hvar.add(variable);
                lastChecked = nextOccurence + 1;
                // Stops once the search position passes the end of the formula.
                if (lastChecked > formula.length()) {
                    end = true;
                }
            } else {
                end = true;
            }
        }
        return new ArrayList<>(hvar); //convert from hash to list
    }

    /**
     * Get the typeOfobject that the restriction is one
     *
     * @param restrictionValueVO
     * @return
     */
    private VobjectVO getVobjectVOForRestriction(RestrictionValueVO restrictionValueVO) {
        VobjectVO objectvo = new VobjectVO();
        objectvo.setId(restrictionValueVO.getId_u_vobject());
        return ISP.queryById(objectvo);
    }

    /**
     * Check if this restriction is for this vo
     *
     * @param thisobjectvo
     * @param vo
     * @return
     */
    protected boolean restrictionIsValidForBaseVO(VobjectVO thisobjectvo, BaseVO vo) {
        String voClass = vo.getClass().getName();
        // Only the simple class name is compared, so VOs with the same name in different packages
        // both match.
        String justClassName = voClass.substring(voClass.lastIndexOf(".") + 1);
        return thisobjectvo.getName().equals(justClassName);
    }

    /**
     * Get the relevant restriction for this restrictionValueVO
     *
     * @param restrictionValueVO
     * @return
     */
    private RestrictionVO getRestriction(RestrictionValueVO restrictionValueVO) {
        RestrictionVO rest = new RestrictionVO();
        rest.setId(restrictionValueVO.getId_u_restriction());
        return ISP.queryById(rest);
    }

    /**
     * Get the vobjectProperty, this is the description of one field, which is a part of the formula
     *
     * @param thisobjectvo
     * @param variable
     * @return
     */
    private VobjectPropertyVO getVobjectPropertyVO(VobjectVO thisobjectvo, String variable) {
        VobjectPropertyVO askVobjProp = new VobjectPropertyVO();
        askVobjProp.setId_vobject(thisobjectvo.getId());
        askVobjProp.setNameinformula(variable);
        // Looks up the property by vobject id and the name used inside the formula.
        return (VobjectPropertyVO) ISP.queryForObject(askVobjProp, "getVobjectPropertyByIdVobjectAndNameinformula");
    }

    /**
     * Get the value from the checkedObject
     *
     * @param vobjprop
     * @param vo
     * @return
     */
    private Object getValueToCheckAgainst(VobjectPropertyVO vobjprop, BaseVO vo) {
        String method = vobjprop.getPropertyname();
        //capitalize the first letter
        method = method.substring(0, 1).toUpperCase() + method.substring(1);
        return Refl.invoke(vo, "get" + method);
    }

    /**
     * getFormulaForVariable Replaces every !variable! in the formula with the value
     *
     * @param variable
     * @param valueCheckedAgainst
     * @param formula
     * @return
     */
    private String getFormulaForVariable(String variable, Object valueCheckedAgainst, String formula) {
        String replace = "!" + variable.trim() + "!";
        String stringValue = getValueAsString(valueCheckedAgainst);
        // replaceAll treats the pattern as a regular expression, so variable names must avoid
        // regex metacharacters; every occurrence is replaced.
        formula = formula.replaceAll(replace, stringValue);
        return formula;
    }

    /**
     * Return a numeric value as string, other types give an empty string
     *
     * @param theValue object converted as string
     * @return
     */
    private String getValueAsString(Object theValue) {
        // Only boxed numeric types are converted; any other type, such as String or BigDecimal,
        // becomes an empty string in the formula.
        String valueAsString = "";
        if (theValue.getClass() == Float.class) {
            Float myValue = (Float) theValue;
            valueAsString = myValue.toString().trim();

        } else if (theValue.getClass() == Double.class) {
            Double myValue = (Double) theValue;
            valueAsString = myValue.toString().trim();
        } else if (theValue.getClass() == Integer.class) {
            Integer myValue = (Integer) theValue;
            valueAsString = myValue.toString().trim();
        } else if (theValue.getClass() == Long.class) {
            Long myValue = (Long) theValue;
            valueAsString = myValue.toString().trim();
        } else if (theValue.getClass() == Short.class) {
            Short myValue = (Short) theValue;
            valueAsString = myValue.toString().trim();
        }
        return valueAsString;
    }

    /**
     * checkRestrictionForVO Check the formula and make postgres to do it for me
     *
     * @param formula
     * @return
     */
    private String checkRestrictionForVO(String formula) {
        // The result is rounded to two decimals and returned as plain text, whatever its magnitude,
        // so Float.parseFloat can read it.
        String formulaCheck = "select cast(round(cast((select " + formula + ") as numeric), 2) as text)";
        String result;
        try {
            result = DBConnectionManager.getWorkInstance().adHocResult(formulaCheck);
        } catch (SQLException ex) {
            // On an SQL error the result is "X", which Float.parseFloat in updateRestrictionResult
            // rejects with a NumberFormatException.
            result = "X";
            Exceptions.printStackTrace(ex);
        }
        return result;
    }

    /**
     * updateRestrictionResult, update the value object with the restriction check information
     * <p>
     * @param restriction
     * @param restrictionValueVO
     * @param sResult          the result of formula check
     * @param vo
     * @param valueCheckedAgainst value shown in the restriction description
     */
    private void updateRestrictionResult(RestrictionVO restriction, RestrictionValueVO restrictionValueVO, String sResult, BaseVO vo, Object valueCheckedAgainst) {

        // "<" and "<=" are handled the same: the restriction triggers when the limit is less than
        // or equal to the result, e.g. limit 10 and result 12 triggers.
        if (restriction.getRtype().equals("<=") || restriction.getRtype().equals("<")) {
            if (restrictionValueVO.getDouble_value() <= Float.parseFloat(sResult)) //<=
            {
                // The flag is only ever set to TRUE here and never cleared, so an earlier trigger
                // stays set.
                vo.setTriggeredRestriction(Boolean.TRUE);
                vo.setRestrictionDescription(restriction.getName() + ": " + valueCheckedAgainst + " > " + restrictionValueVO.getDouble_value());
            }
        } else if (restriction.getRtype().equals(">=") || restriction.getRtype().equals(">")) {
            // ">" and ">=" are also handled the same: it triggers when the limit is greater than
            // or equal to the result.
            if (restrictionValueVO.getDouble_value() >= Float.parseFloat(sResult))
            {
                vo.setTriggeredRestriction(Boolean.TRUE);
                vo.setRestrictionDescription(restriction.getName() + ": " + valueCheckedAgainst + " < " + restrictionValueVO.getDouble_value());
            }
        } else if (restriction.getRtype().equals("=")) {

            // Equality uses a tolerance of 0.0001; for example 5.0 against 5.00005 does not
            // trigger.
            if (Math.abs(restrictionValueVO.getDouble_value() - Float.parseFloat(sResult)) > 0.0001)
            {
                vo.setTriggeredRestriction(Boolean.TRUE);
                vo.setRestrictionDescription(restriction.getName() + ": " + valueCheckedAgainst + " != " + restrictionValueVO.getDouble_value());
            }

        }
    }
}
