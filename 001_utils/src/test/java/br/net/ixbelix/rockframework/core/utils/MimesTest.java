/*
 * Checks Mimes lookups both ways, from extension to MIME type and back. Extensions must match
 * exactly, with no dot and in lower case, while type names match in any case. Unknown, empty or
 * null input gives null rather than an exception.
 */
package br.net.ixbelix.rockframework.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MimesTest {

    @Test
    public void mapsExtensionToTypeAndBack() {
        assertEquals("application/pdf", Mimes.getMimeType("pdf"));
        assertEquals("pdf", Mimes.getExtension("application/pdf"));
        assertEquals("audio/AMR", Mimes.getMimeType("amr"));
    }

    @Test
    public void matchesExtensionsExactlyAndTypeNamesIgnoringCase() {
        assertNull(Mimes.getMimeType("PDF"));
        assertNull(Mimes.getMimeType(".pdf"));
        assertEquals("pdf", Mimes.getExtension("APPLICATION/PDF"));
    }

    @Test
    public void unknownEmptyOrNullGivesNull() {
        assertNull(Mimes.getMimeType("no-such-extension"));
        assertNull(Mimes.getMimeType(""));
        assertNull(Mimes.getMimeType(null));
        assertNull(Mimes.getExtension("application/no-such-type"));
        // A type name can give null even when it is well formed.
        assertNull(Mimes.getExtension("application/activemessage"));
        assertNull(Mimes.getExtension(null));
    }
}
