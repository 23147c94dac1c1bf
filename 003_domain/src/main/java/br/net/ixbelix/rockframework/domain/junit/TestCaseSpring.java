/*
 * JUnit 3 base that binds and unbinds resource holders on Spring's
 * TransactionSynchronizationManager for the current thread. Code under test then finds those
 * resources as if it ran inside a managed transaction.
 */
package br.net.ixbelix.rockframework.domain.junit;

import junit.framework.TestCase;

import org.springframework.transaction.support.ResourceHolderSupport;
import org.springframework.transaction.support.TransactionSynchronizationManager;

public abstract class TestCaseSpring extends TestCase {

   public void bind(final Object key, final ResourceHolderSupport value) {
      TransactionSynchronizationManager.bindResource(key, value);
   }

   public ResourceHolderSupport unbind(final Object key) {
      // Assumes the bound value is a ResourceHolderSupport, which bind guarantees for keys bound
      // through it.
      return (ResourceHolderSupport) TransactionSynchronizationManager.unbindResource(key);
   }

}
