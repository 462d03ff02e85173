/*
 * Applies taxa-based restrictions to a list of biotic value objects, choosing the path from the
 * type of the first element. Catches supply their taxa id directly. Samples look up their catch
 * through ISP to get it. Individuals each resolve their own taxa through sample and catch. For the
 * chosen taxa, restriction values are queried from ISP and passed, with each object, to
 * RestrictionChecker.
 */
package no.torteno.sea2data.biotic.restriction;

import java.util.List;
import java.util.ListIterator;

import no.torteno.sea2data.biotic.vo.CatchVO;
import no.torteno.sea2data.biotic.vo.IndividualVO;
import no.torteno.sea2data.biotic.vo.SampleVO;
import no.torteno.sea2data.core.vo.BaseVO;
import no.torteno.sea2data.reference.db.ISP;
import no.torteno.sea2data.reference.restriction.RestrictionChecker;
import no.torteno.sea2data.reference.vo.RestrictionValueVO;
import no.torteno.sea2data.reference.vo.TaxaVO;

/**
 * The business object is the facade for all reference restrictionChecks
 *
 */
public class BioticRestrictions {

    /**
     * Null or empty input returns null; otherwise the same list is returned. Only the first
     * element is inspected, so for catches and samples every element is checked against that
     * element's taxa. Lists of any other type come back without checks.
     */
    public List<BaseVO> hasRestrictions(List<BaseVO> objectsToCheck) {
        if (objectsToCheck == null || objectsToCheck.size() < 1) {
            return null;
        }
        if (objectsToCheck.get(0) instanceof CatchVO) {
            // Here the TaxaVO is built straight from the catch's taxa id, while the individual
            // path fetches the full taxa record from ISP.
            TaxaVO taxa = new TaxaVO(((CatchVO) objectsToCheck.get(0)).getIdTaxa());
            this.checkObjects(taxa, objectsToCheck);
        } else if (objectsToCheck.get(0) instanceof SampleVO) {
            CatchVO cvo = new CatchVO();
            cvo.setId(((SampleVO) objectsToCheck.get(0)).getId_catch());
            CatchVO catchvo = ISP.queryById(cvo);
            TaxaVO taxa = new TaxaVO(catchvo.getIdTaxa());
            this.checkObjects(taxa, objectsToCheck);
        } else if (objectsToCheck.get(0) instanceof IndividualVO) {
            this.checkIndividualObjects(objectsToCheck);
        }
        return objectsToCheck;
    }

    /**
     * Walks from individual to sample to catch to taxa, which costs three ISP lookups per
     * individual.
     */
    private TaxaVO getTaxaForIndividual(IndividualVO vo) {
        SampleVO svo = new SampleVO();
        svo.setId(vo.getId_sample());
        SampleVO sample = ISP.queryById(svo);
        CatchVO cvo = new CatchVO();
        cvo.setId(sample.getId_catch());
        CatchVO catchvo = ISP.queryById(cvo);
        TaxaVO askTaxa = new TaxaVO();
        askTaxa.setId(catchvo.getIdTaxa());
        return ISP.queryById(askTaxa);

    }

    /**
     * Unlike checkObjects, the restriction query and a new checker are repeated for each element,
     * because each individual's taxa is resolved separately.
     */
    private void checkIndividualObjects(List<BaseVO> checkedObjects) {
        ListIterator it = checkedObjects.listIterator();
        while (it.hasNext()) {
            BaseVO individual = (BaseVO) it.next();
            TaxaVO taxa = getTaxaForIndividual((IndividualVO) individual);
            RestrictionChecker checker = new RestrictionChecker();
            List<RestrictionValueVO> restrictions = ISP.queryForObjectListByContext(RestrictionValueVO.class, taxa);
            if (restrictions.size() > 0) {
                checker.checkRestrictions(restrictions, individual);
            }
        }
    }

    private void checkObjects(TaxaVO taxa, List<BaseVO> checkedObjects) {
        RestrictionChecker checker = new RestrictionChecker();
        // One query serves the whole list, and when it returns nothing no object is visited.
        List<RestrictionValueVO> restrictions = ISP.queryForObjectListByContext(RestrictionValueVO.class, taxa);
        if (restrictions.size() > 0) {
            ListIterator it = checkedObjects.listIterator();
            while (it.hasNext()) {
                BaseVO individual = (BaseVO) it.next();
                checker.checkRestrictions(restrictions, individual);
            }
        }

    }
}
