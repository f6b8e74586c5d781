/*
 * Exercises IntrusiveList with a Node subclass that prints its name. It covers appending,
 * inserting before a node, neighbour lookup that returns null at both ends, removal and
 * membership, removal through the iterator during a walk, the spliterator, and the empty list.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Iterator;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;
import org.junit.jupiter.api.Test;

class IntrusiveListTest {
	static class Named extends Node {
		Named(String name) {
			this.name = name;
		}
		
		public String toString() {
			return name;
		}
		
		final String name;
	}
	
	final IntrusiveList list = new IntrusiveList();
	final Named a = new Named("a"), b = new Named("b"), c = new Named("c");
	
	@Test
	void addInsertAndWalk() {
		list.add(a);
		list.add(c);
		// insert(c, b) places b before c, which gives a, b, c.
		list.insert(c, b);
		assertEquals("[a, b, c]", list.toString());
		assertEquals(3, list.size());
		assertSame(a, list.first());
		assertSame(b, list.next(a));
		assertNull(list.next(c));
		assertSame(b, list.previous(c));
		assertNull(list.previous(a));
	}
	
	@Test
	void removeAndContains() {
		list.add(a);
		list.add(b);
		assertTrue(list.remove(a));
		assertFalse(list.contains(a));
		// A node that was already removed, or never added, is reported as not removed and leaves
		// the size unchanged.
		assertFalse(list.remove(a));
		assertFalse(list.remove(c));
		assertEquals(1, list.size());
		assertSame(b, list.first());
		assertTrue(list.contains(b));
	}
	
	@Test
	void iteratorRemoveAndStream() {
		list.add(a);
		list.add(b);
		list.add(c);
		Iterator<Node> iterator = list.iterator();
		iterator.next();
		iterator.next();
		// Removes b, the node last returned; the walk still reaches c because its successor was
		// taken before b was returned.
		iterator.remove();
		assertSame(c, iterator.next());
		assertFalse(iterator.hasNext());
		assertEquals("ac", StreamSupport.stream(list.spliterator(), false).map(Node::toString).collect(Collectors.joining()));
		assertEquals(2, list.size());
	}
	
	@Test
	void emptyList() {
		assertEquals("[]", list.toString());
		assertNull(list.first());
	}
}
