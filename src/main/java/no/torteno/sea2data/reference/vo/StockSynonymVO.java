/*
 * Taxa synonym record whose parent class is StockVO; it links to a stock through id_stock.
 */
package no.torteno.sea2data.reference.vo;

public class StockSynonymVO extends TaxaSynonymVO {

    public StockSynonymVO(StockVO vo) {
        this();
        this.setId_stock(vo.getId());
    }

    public StockSynonymVO() {
        super("Stock synonym", StockVO.class, "1.0.7");
    }
}
