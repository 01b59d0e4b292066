/*
 * Stand-in for ObjectBox's native database library on machines where none can be had: ObjectBox's JNI library for a
 * plain JVM is served for linux x86-64 only (io.objectbox:objectbox-linux), not for linux arm64. There Robolectric loads
 * io.objectbox instrumented and these shadows keep each store's objects in memory, for the store's life: a box puts
 * (giving a new object the next id), gets, counts and removes them; a query matches its equal conditions and orders by
 * a property. On x86-64 nothing here is used and the real library runs.
 */
package com.selvivo.hero.stubs.objectbox

import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.BoxStoreBuilder
import io.objectbox.Property
import io.objectbox.query.Query
import io.objectbox.query.QueryBuilder
import io.objectbox.query.QueryFilter
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.internal.ClassTracker
import org.robolectric.internal.ShadowProvider
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import java.lang.reflect.Field
import java.util.AbstractMap.SimpleEntry

/** Hands Robolectric these shadows where ObjectBox's native library isn't served. */
class ObjectBoxShadowProvider : ShadowProvider {
    private val needed = System.getProperty("os.arch") !in listOf("amd64", "x86_64")

    override fun reset(tracker: ClassTracker) = Unit

    override fun getProvidedPackageNames(): Array<String> = if (needed) arrayOf("io.objectbox") else emptyArray()

    override fun getShadows(): Collection<Map.Entry<String, String>> = if (!needed) emptyList() else
        listOf(ShadowBoxStore::class.java, ShadowBox::class.java, ShadowQueryBuilder::class.java, ShadowQuery::class.java)
            .map { SimpleEntry(it.getAnnotation(Implements::class.java).value.java.name, it.name) }
}

@Implements(BoxStore::class, isInAndroidSdk = false)
class ShadowBoxStore {
    @RealObject private lateinit var store: BoxStore
    private val boxes = HashMap<Class<*>, Box<*>>()

    @Implementation
    protected fun __constructor__(builder: BoxStoreBuilder) = Unit

    @Implementation
    protected fun <T> boxFor(entityClass: Class<T>): Box<T> = synchronized(boxes) {
        @Suppress("UNCHECKED_CAST")
        boxes.getOrPut(entityClass) {
            ReflectionHelpers.callConstructor(Box::class.java, from(BoxStore::class.java, store), from(Class::class.java, entityClass))
        } as Box<T>
    }
}

@Implements(Box::class, isInAndroidSdk = false)
class ShadowBox<T : Any> {
    private val rows = LinkedHashMap<Long, T>()
    private var lastId = 0L
    private lateinit var idField: Field
    @RealObject private lateinit var box: Box<T>

    @Implementation
    protected fun __constructor__(store: BoxStore, entityClass: Class<T>) {
        ReflectionHelpers.setField(box, "store", store)    // Box's own attach reads these
        ReflectionHelpers.setField(box, "entityClass", entityClass)
        // the id property as ObjectBox's processor wrote it into the entity's info class (@Id isn't kept at run time)
        val id = Class.forName(entityClass.name + "_", true, entityClass.classLoader).getField("__ID_PROPERTY").get(null) as Property<*>
        idField = fields(entityClass).first { it.name == id.name }
    }

    @Implementation
    protected fun put(entity: T): Long = synchronized(rows) {
        val id = (idField.get(entity) as Number?)?.toLong()?.takeIf { it != 0L } ?: (lastId + 1)
        idField.set(entity, id)
        lastId = maxOf(lastId, id)
        rows[id] = entity
        id
    }

    @Implementation
    protected fun get(id: Long): T? = synchronized(rows) { rows[id] }

    @Implementation
    protected fun getAll(): List<T> = synchronized(rows) { rows.values.toList() }

    @Implementation
    protected fun count(): Long = synchronized(rows) { rows.size.toLong() }

    @Implementation
    protected fun remove(id: Long): Boolean = synchronized(rows) { rows.remove(id) != null }

    @Implementation
    protected fun remove(entity: T): Boolean = remove((idField.get(entity) as Number).toLong())

    @Implementation
    protected fun removeByIds(ids: Collection<Long>) = ids.forEach { remove(it) }

    @Implementation
    protected fun removeAll() = synchronized(rows) { rows.clear() }

    /**
     * The targets of a relation its source was put without: a source keeps its own relation lists as they were put (the
     * box holds the objects themselves), so one that was never filled is loaded here, empty.
     */
    @Implementation
    protected fun internalGetRelationEntities(sourceEntityId: Int, relationId: Int, key: Long, backlink: Boolean): List<T> = ArrayList()

    @Suppress("UNCHECKED_CAST")
    @Implementation
    protected fun query(): QueryBuilder<T> = ReflectionHelpers.callConstructor(
        QueryBuilder::class.java, from(Box::class.java, box), from(Long::class.javaPrimitiveType, 0L), from(String::class.java, "")
    ) as QueryBuilder<T>
}

@Implements(QueryBuilder::class, isInAndroidSdk = false)
class ShadowQueryBuilder<T : Any> {
    private lateinit var box: Box<T>
    private val conditions = mutableListOf<(T) -> Boolean>()
    private var order: Comparator<T>? = null
    @RealObject private lateinit var builder: QueryBuilder<T>

    @Implementation
    protected fun __constructor__(box: Box<T>, storeHandle: Long, entityName: String) {
        this.box = box
    }

    @Implementation
    protected fun equal(property: Property<T>, value: Long): QueryBuilder<T> =
        where { (property.of(it) as Number?)?.toLong() == value }

    @Implementation
    protected fun equal(property: Property<T>, value: String, order: QueryBuilder.StringOrder): QueryBuilder<T> =
        where { property.of(it)?.toString()?.equals(value, ignoreCase = order == QueryBuilder.StringOrder.CASE_INSENSITIVE) == true }

    /** [flags] as QueryBuilder's: DESCENDING (1) reverses the order. */
    @Implementation
    protected fun order(property: Property<T>, flags: Int): QueryBuilder<T> = builder.also {
        val ascending = compareBy<T> { property.of(it) as Comparable<*>? }
        order = if (flags and QueryBuilder.DESCENDING != 0) ascending.reversed() else ascending
    }

    @Suppress("UNCHECKED_CAST")
    @Implementation
    protected fun build(): Query<T> = (ReflectionHelpers.callConstructor(
        Query::class.java, from(Box::class.java, box), from(Long::class.javaPrimitiveType, 0L),
        from(List::class.java, null), from(QueryFilter::class.java, null), from(Comparator::class.java, null)
    ) as Query<T>).also { Shadow.extract<ShadowQuery<T>>(it).results = ::results }

    private fun results(): List<T> = box.all.filter { row -> conditions.all { it(row) } }.let { rows -> order?.let(rows::sortedWith) ?: rows }

    private fun where(condition: (T) -> Boolean) = builder.also { conditions += condition }
}

@Implements(Query::class, isInAndroidSdk = false)
class ShadowQuery<T : Any> {
    lateinit var results: () -> List<T>
    private lateinit var box: Box<T>

    @Implementation
    protected fun __constructor__(box: Box<T>, handle: Long, eager: List<*>?, filter: QueryFilter<T>?, comparator: Comparator<T>?) {
        this.box = box
    }

    @Implementation
    protected fun find(): List<T> = results()

    @Implementation
    protected fun find(offset: Long, limit: Long): List<T> = results().drop(offset.toInt()).let { if (limit > 0) it.take(limit.toInt()) else it }

    @Implementation
    protected fun findFirst(): T? = results().firstOrNull()

    @Implementation
    protected fun remove(): Long = results().count { box.remove(it) }.toLong()
}

private fun fields(type: Class<*>): List<Field> =
    generateSequence(type) { it.superclass }.flatMap { it.declaredFields.asSequence() }.onEach { it.isAccessible = true }.toList()

private fun <T : Any> Property<T>.of(entity: T): Any? = fields(entity.javaClass).first { it.name == name }.get(entity)
