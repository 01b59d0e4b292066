/*
 * Writes AlarmIdentifier objects to an ObjectBox store. A Factory builds the cursor for each
 * transaction, and getId reads the key through the shared getter from AlarmIdentifier_. put sends
 * the entity's values in one native call and copies the ID the store assigns back onto the entity.
 */
package com.selvivo.hero.cache.objectbox.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "AlarmIdentifier".
 */
public final class AlarmIdentifierCursor extends Cursor<AlarmIdentifier> {
  private final static AlarmIdentifier_.AlarmIdentifierIdGetter ID_GETTER = AlarmIdentifier_.__ID_GETTER;

  /**
   * Property IDs read from the metadata class: 2 for alarmId and 3 for reminderId. put uses them
   * to label each value it sends.
   */
  private final static int __ID_alarmId = AlarmIdentifier_.alarmId.id;
  private final static int __ID_reminderId = AlarmIdentifier_.reminderId.id;

  static final class Factory implements CursorFactory<AlarmIdentifier> {
    @Override
    public Cursor<AlarmIdentifier> createCursor(Transaction tx, long cursorHandle,
                                                BoxStore boxStoreForEntities) {
      return new AlarmIdentifierCursor(tx, cursorHandle, boxStoreForEntities);
    }
  }

  public AlarmIdentifierCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AlarmIdentifier_.__INSTANCE, boxStore);
  }

  @Override
  public long getId(AlarmIdentifier entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Writes the entity to the database in a single call and stores the assigned ID on it.
   *
   * @param entity The entity to put.
   */
  @Override
  public long put(AlarmIdentifier entity) {
    String reminderId = entity.getReminderId();
    // A null reminderId is sent with property ID 0, which makes the call skip that slot instead of
    // storing a value.
    int __id2 = reminderId != null ? __ID_reminderId : 0;
    long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id2, reminderId, 0, null,
            0, null, 0, null, __ID_alarmId, entity.getAlarmId(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

    entity.setId(__assignedId);

    return __assignedId;

  }
}
