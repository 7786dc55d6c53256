/*
 * Checks that Script.getElem returns the text between the first opening tag and the closing tag
 * after it. It returns an empty string when the tag is missing, closed before it opens, or never
 * closed.
 */
package com.leon;

import static org.junit.Assert.*;

import org.junit.Test;

/** Script's tag parsing. */
public class ScriptTest
{
	@Test
	public void getElemTakesTheFirstWellOrderedPair()
	{
		assertEquals("id1", Script.getElem("<x>0</x><guoheID>id1</guoheID><guoheID>id2</guoheID>", "guoheID"));
		assertEquals("missing", "", Script.getElem("<adwoID>a</adwoID>", "guoheID"));
		assertEquals("misordered", "", Script.getElem("</guoheID>id<guoheID>", "guoheID"));
		assertEquals("unclosed", "", Script.getElem("<guoheID>id", "guoheID"));
	}
}
