/*
 * Checks behaviour shared by the value objects: the pojo name that mapper statement names are
 * built from, what init gives a new record, how the root class is found through parent links, how
 * a parent's id is stored as the context id, and how a UDP value records its owner's id and class.
 */
package no.torteno.sea2data.core.vo;

import static org.junit.jupiter.api.Assertions.*;

import no.torteno.sea2data.core.db.Linguistic;
import no.torteno.sea2data.reference.vo.StockSynonymVO;
import no.torteno.sea2data.reference.vo.StockVO;
import no.torteno.sea2data.reference.vo.TaxaVO;

import org.junit.jupiter.api.Test;

class BaseVOTest {

    @Test
    void pojoNameGivesTheMapperStatementNames() {
        assertEquals("Stock", new StockVO().getPojoName());
        assertEquals("UdpValue.getUdpValuesByIdGuid", Linguistic.ns(new UdpValueVO().getPojoName(), "getUdpValuesByIdGuid"));
        TaxaVO taxa = new TaxaVO();
        taxa.init();
        // The statement for reading stocks under a taxa joins the stock pojo name with a command
        // chosen by the type of the context object.
        assertEquals("Stock.getStocksByTaxa", Linguistic.cmdByContext(StockVO.class, taxa));
    }

    @Test
    void initMakesANewOriginal() {
        StockVO a = new StockVO();
        StockVO b = new StockVO();
        a.init();
        b.init();
        // Thirty-six characters is the length of a UUID in its dashed text form.
        assertEquals(36, a.getId().length());
        assertNotEquals(a.getId(), b.getId());
        assertEquals(1, a.getOriginal());
        assertNotNull(a.getLast_edited());
    }

    @Test
    void rootVOClassFollowsTheParents() {
        assertEquals(TaxaVO.class, new StockSynonymVO().rootVOClass());
        assertEquals(TaxaVO.class, new TaxaVO().rootVOClass());
    }

    @Test
    void contextIdIsPutAndReadAsTheParentId() {
        TaxaVO taxa = new TaxaVO();
        taxa.init();
        StockVO stock = new StockVO();
        stock.putContextID(taxa);
        assertEquals(taxa.getId(), stock.getId_taxa());
        assertEquals(taxa.getId(), stock.getIdParentID());
        assertNull(taxa.getIdParentID());
        // Giving a parent its own child as context is rejected with an exception.
        assertThrows(IllegalArgumentException.class, () -> taxa.putContextID(stock));
    }

    @Test
    void udpValueOfAnObjectIsStoredWithItsClass() {
        TaxaVO taxa = new TaxaVO();
        taxa.init();
        UdpValueVO value = new UdpValueVO(taxa);
        assertEquals(taxa.getId(), value.getIdGuid());
        assertEquals(TaxaVO.class, value.getParentClass());
    }
}
