/*
 * Adapts an EntityRepository to PrimeFaces lazy loading. load turns the table's row offset into a
 * one-based Page, fetches it, and caches the QueryResult so repeated calls for the same page skip
 * the repository. getRowCount reuses that cache, so its total comes from whichever page was last
 * fetched.
 */
package br.net.ixbelix.rockframework.web.faces.primefaces;

import br.net.ixbelix.rockframework.domain.Entity;
import br.net.ixbelix.rockframework.persistence.orm.Page;
import br.net.ixbelix.rockframework.persistence.orm.QueryResult;
import br.net.ixbelix.rockframework.persistence.orm.impl.PageImpl;
import br.net.ixbelix.rockframework.util.Assert;
import br.net.ixbelix.rockframework.utils.CollectionUtils;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.primefaces.model.SortOrder;

public class EntityDataModel<E extends Entity<Integer>> extends BaseLazyDataModel<E> {

  private static final long serialVersionUID = -1013531104655352691L;

  private int                rows;
  private EntityRepository repository;
  private QueryResult      queryResult;

  public EntityDataModel(int rows, EntityRepository repository) {
    // rows is only used as the page size when getRowCount runs before any load.
    Assert.greaterThan(rows, 0L, "rows");
    Assert.notNull(repository, "repository");
    this.rows = rows;
    this.repository = repository;
  }

  @SuppressWarnings("unchecked")
  @Override
  public E getRowData(String rowKey) {
    // A non-numeric key makes Integer.valueOf throw NumberFormatException.
    E e = (E) this.repository.getEntity(Integer.valueOf(rowKey));
    return e;
  }

  @SuppressWarnings("rawtypes")
  @Override
  public Object getRowKey(E e) {
    return e.getId();
  }

  @Override
  public List<E> load(int first, int pageSize, String sortField, SortOrder sortOrder, Map<String, String> filters) {

    Page page = this.toPage(first, pageSize);

    // Refetch when nothing is cached or the requested page differs from the cached one.
    if (this.queryResult == null || !page.equals(this.queryResult.getCurrentPage())) {
      this.queryResult = this.repository.getResult(page);
    }

    Collection<E> collection = (Collection<E>) this.queryResult.getResult();
    List<E> entities = CollectionUtils.toList(collection);
    return entities;
  }

  @Override
  public int getRowCount() {
    if (this.queryResult == null) {
      // Fetch page 1 just to learn the total.
      Page page = new PageImpl(1, this.rows);
      this.queryResult = this.repository.getResult(page);
    }
    return this.queryResult.getTotal();
  }

  protected Page toPage(int first, int pageSize) {
    // Integer division then increment gives a one-based page, e.g. first 20, pageSize 10 gives 2,
    // then page 3; pageSize 0 throws ArithmeticException.
    int page = first / pageSize;
    page++;

    Page p = new PageImpl(page, pageSize);
    return p;
  }

}
