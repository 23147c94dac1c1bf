package br.net.ixbelix.rockframework.domain.config;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The application's texts, read from the resource bundle "messages" on the classpath (its
 * messages.properties) and filled in with java.text.MessageFormat.
 */
public final class DomainMessage {

   private static final DomainMessage instance = new DomainMessage();

   private DomainMessage() {
   }

   public static DomainMessage getInstance() {
      return DomainMessage.instance;
   }

   /**
    * Throws java.util.MissingResourceException when the bundle or the key is missing.
    */
   public String getMessage(final String key, final Object... parameter) {
      String text = ResourceBundle.getBundle("messages").getString(key);
      return MessageFormat.format(text, parameter);
   }

}
