/*
 * Links for a circular doubly linked ring. A node whose links point to itself is a ring of one,
 * and unlink nulls both links to mark it detached.
 */
package unnamed;

public class Node {
	public void resetLinks() {
		next = this;
		prev = this;
	}
	
	// Puts node into the ring just before this node.
	public void link(Node node) {
		node.prev = prev;
		node.next = this;
		prev.next = node;
		prev = node;
	}
	
	public void unlink() {
		prev.next = next;
		next.prev = prev;
		next = null;
		prev = null;
	}
	
	public boolean isLinked() {
		return next != null;
	}
	
	public Node next;
	public Node prev;
}
