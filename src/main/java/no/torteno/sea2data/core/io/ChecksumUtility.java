package no.torteno.sea2data.core.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * The utility class provides e.g. a method to compute the check sum of a given file.
 */
public final class ChecksumUtility {

    /**
     * The private constructor.
     */
    private ChecksumUtility() {

    }

    /**
     * The method computes the MD5 check sum of a given file, for more information see
     * {@link DigestUtils#md5Hex(InputStream)}.
     * The return value of the function is the hex representation of the computed checksum,
     * or an empty string if the file does not exist.
     * 
     * @param filepath the file path
     * @return the check sum
     * @throws FileNotFoundException
     * @throws IOException 
     */
    public static String getFileChecksum(String filepath) throws FileNotFoundException, IOException {

        // A missing file yields an empty string rather than an exception, so callers cannot tell
        // it apart by an error.
        String checksum = "";

        /**
         * Test if the file exists to be computed.
         */
        File file = new File(filepath);
        if (file.exists()) {

            /**
             * Get the file as a stream and compute check sum.
             */
            InputStream is = null;
            try {
                is = new FileInputStream(filepath);
                checksum = DigestUtils.md5Hex(is);

            } finally {
                // Closing in finally releases the file even when hashing throws; an exception from
                // close replaces one from hashing.
                closeStream(is);
            }
        }
        
        return checksum;
    }

    /**
     * The method closes the stream if exists.
     * 
     * @param is the input stream
     * @throws IOException 
     */
    private static void closeStream(InputStream is) throws IOException {
        
        if (is != null) {
            is.close();
        }
    }
}
