/*
 * Callback for connection changes and for a switch of the current BaseVO context.
 */
package no.torteno.sea2data.reference.db;

import no.torteno.sea2data.core.vo.BaseVO;

public interface ConnectionListener {
    void connectionChanged();
    void contextChanged(BaseVO vo);
}
