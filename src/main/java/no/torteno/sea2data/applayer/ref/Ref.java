/*
 * Static helpers that turn an IRefBO's code into a trimmed string, an Integer, or an emptiness
 * flag, treating a null item or null code as an empty string.
 */
package no.torteno.sea2data.applayer.ref;

import no.torteno.sea2data.imrbase.util.Conversion;

public class Ref  {

	public static String getCode(IRefBO refs) {

		if(refs != null && refs.getCode() != null) {
			return refs.getCode().trim();
		}

		else return "";

	}

	public static Integer getCodeAsInt(IRefBO refs) {

		return Conversion.safeStringtoIntegerNULL(getCode(refs));

	}

	public static Boolean isNULL(IRefBO refs) {

		// Also true for a code made only of spaces, because getCode trims it before the check.
		return getCode(refs).isEmpty();

	}

}
