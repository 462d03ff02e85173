/*
 * Abstract base for reference value objects that adds codeValue(), a code string that each
 * subclass supplies.
 */
package no.torteno.sea2data.reference.db;

import no.torteno.sea2data.core.vo.BaseVO;

public abstract class ReferenceBaseBO extends BaseVO {
  
		public ReferenceBaseBO(String titlevo, Class parentVOClass, String versionNo) {
			super(titlevo, parentVOClass, versionNo);
		}

		abstract public String codeValue();
		
	}
