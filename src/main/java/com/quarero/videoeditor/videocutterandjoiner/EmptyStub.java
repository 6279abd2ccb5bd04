/*
 * Package-private class with no members of its own declared.
 */
package com.quarero.videoeditor.videocutterandjoiner;

class EmptyStub {
}
