/*
 * Package-private enum that maps each acknowledgement mode to a fixed int code, for example
 * CLIENT_ACKNOWLEDGE to 2.
 */
package br.net.ixbelix.rockframework.domain.ejb.jms;

enum AcknowledgeMode {
   AUTO_ACKNOWLEDGE(1),

   CLIENT_ACKNOWLEDGE(2),

   DUPS_OK_ACKNOWLEDGE(3),

   SESSION_TRANSACTED(0);

   private int mode;

   AcknowledgeMode(final int mode) {
      this.mode = mode;
   }

   public int getMode() {
      return this.mode;
   }

}
