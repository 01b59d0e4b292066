/*
 * Writes AssociateEventModel objects to ObjectBox. The factory creates a cursor for each
 * transaction. put reads the nullable _id, the public string id and the read flag, writes them in
 * one native call, and stores the returned ID back through set_id.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "AssociateEventModel".
 */
public final class AssociateEventModelCursor extends Cursor<AssociateEventModel> {
  private final static AssociateEventModel_.AssociateEventModelIdGetter ID_GETTER = AssociateEventModel_.__ID_GETTER;

  private final static int __ID_id = AssociateEventModel_.id.id;
  private final static int __ID_read = AssociateEventModel_.read.id;

  static final class Factory implements CursorFactory<AssociateEventModel> {
    @Override
    public Cursor<AssociateEventModel> createCursor(Transaction tx, long cursorHandle,
                                                    BoxStore boxStoreForEntities) {
      return new AssociateEventModelCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public AssociateEventModelCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AssociateEventModel_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(AssociateEventModel entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Writes the entity to the database in a single call and stores the assigned ID on it.
   *
   * @param entity The entity to put.
   */
  @Override
  public long put(AssociateEventModel entity) {
    // _id is a Long that may be null. A null is passed as 0, so the store treats the object as new
    // and assigns an ID.
    Long _id_ = entity.get_id();
    String id = entity.id;
    int __id1 = id != null ? __ID_id : 0;

    // The boolean read goes into a numeric slot, as 1 for true and 0 for false.
    long __assignedId = collect313311(cursor, _id_ != null ? _id_ : 0, PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, id, 0,
            null, 0, null, 0, null, __ID_read, entity.getRead() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    entity.set_id(__assignedId);

    return __assignedId;

  }
}
