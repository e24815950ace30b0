/*
 * Runs the owning AudioSendThread's sendFrames loop on its own thread.
 */
package com.hpplay.mirr.stream;

class OutputThread extends Thread {

  OutputThread(AudioSendThread parent) {
    this.parent = parent;
  }

  @Override
  public void run() {
    this.parent.sendFrames();
  }

  final AudioSendThread parent;
}
