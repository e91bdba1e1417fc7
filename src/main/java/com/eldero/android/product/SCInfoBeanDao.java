/*
 * Maps CollectBean objects to rows of the COLLECT_BEAN SQLite table for greenDAO, keyed by the
 * Long ITEM_EXTRA column. createTable and dropTable manage the schema. bindValues fills the 32
 * statement parameters in Properties ordinal order, and readEntity copies columns back through
 * setters at the same positions. After an insert, updateKeyAfterInsert writes the row id SQLite
 * assigned back onto the object. Properties ordinals, the CREATE TABLE columns, bind indexes and
 * cursor positions must stay aligned, because inserting a column in the middle of one list shifts
 * every later column in all the others.
 */
package com.eldero.android.product;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.eldero.android.product.component.collect.CollectBean;

/** greenDAO DAO of {@link CollectBean} (table "COLLECT_BEAN"), written in the form greenDAO 3.2.2 generates. */
public class SCInfoBeanDao extends AbstractDao<CollectBean, Long> {

    /**
     * Table name for query code; it matches the quoted name in the createTable and dropTable SQL.
     */
    public static final String TABLENAME = "COLLECT_BEAN";

    /** Properties of entity CollectBean: the columns, used in query conditions. */
    public static class Properties {
        /**
         * ItemExtra is the only property flagged as the primary key. Its ordinal 0 places it at
         * cursor position offset + 0 and bind index 1.
         */
        public final static Property ItemExtra = new Property(0, Long.class, "itemExtra", true, "ITEM_EXTRA");
        public final static Property ItemName = new Property(1, String.class, "itemName", false, "ITEM_NAME");
        public final static Property ItemCode = new Property(2, String.class, "itemCode", false, "ITEM_CODE");
        public final static Property ItemDate = new Property(3, String.class, "itemDate", false, "ITEM_DATE");
        public final static Property ItemType = new Property(4, String.class, "itemType", false, "ITEM_TYPE");
        public final static Property ItemUrl = new Property(5, String.class, "itemUrl", false, "ITEM_URL");
        public final static Property ItemIcon = new Property(6, String.class, "itemIcon", false, "ITEM_ICON");
        public final static Property ItemSummary = new Property(7, String.class, "itemSummary", false, "ITEM_SUMMARY");
        public final static Property ItemSource = new Property(8, String.class, "itemSource", false, "ITEM_SOURCE");
        public final static Property ItemTime = new Property(9, String.class, "itemTime", false, "ITEM_TIME");
        public final static Property ItemAuthor = new Property(10, String.class, "itemAuthor", false, "ITEM_AUTHOR");
        public final static Property ItemRegion = new Property(11, String.class, "itemRegion", false, "ITEM_REGION");
        public final static Property ItemUserId = new Property(12, String.class, "itemUserId", false, "ITEM_USER_ID");
        /**
         * ReadCount, ItemLevel, SortOrder and PageNo are the primitive int properties, so their
         * columns are INTEGER NOT NULL and they are always bound; every other non-key property is
         * a nullable String.
         */
        public final static Property ReadCount = new Property(13, int.class, "readCount", false, "READ_COUNT");
        public final static Property ItemLevel = new Property(14, int.class, "itemLevel", false, "ITEM_LEVEL");
        public final static Property ItemNote = new Property(15, String.class, "itemNote", false, "ITEM_NOTE");
        public final static Property ItemTag = new Property(16, String.class, "itemTag", false, "ITEM_TAG");
        /**
         * ItemExtra2 is a TEXT column separate from the ItemExtra key; ordinal 17 places it at
         * bind index 18 and cursor position offset + 17.
         */
        public final static Property ItemExtra2 = new Property(17, String.class, "itemExtra2", false, "ITEM_EXTRA2");
        public final static Property ItemRemark = new Property(18, String.class, "itemRemark", false, "ITEM_REMARK");
        public final static Property ItemCover = new Property(19, String.class, "itemCover", false, "ITEM_COVER");
        public final static Property ItemShareUrl = new Property(20, String.class, "itemShareUrl", false, "ITEM_SHARE_URL");
        public final static Property ItemCollectType = new Property(21, String.class, "itemCollectType", false, "ITEM_COLLECT_TYPE");
        public final static Property SortOrder = new Property(22, int.class, "sortOrder", false, "SORT_ORDER");
        public final static Property PageNo = new Property(23, int.class, "pageNo", false, "PAGE_NO");
        public final static Property ItemLabel = new Property(24, String.class, "itemLabel", false, "ITEM_LABEL");
        public final static Property GroupName = new Property(25, String.class, "groupName", false, "GROUP_NAME");
        public final static Property StatusText = new Property(26, String.class, "statusText", false, "STATUS_TEXT");
        public final static Property SourceName = new Property(27, String.class, "sourceName", false, "SOURCE_NAME");
        public final static Property FlagText = new Property(28, String.class, "flagText", false, "FLAG_TEXT");
        public final static Property Subtitle = new Property(29, String.class, "subtitle", false, "SUBTITLE");
        public final static Property DetailUrl = new Property(30, String.class, "detailUrl", false, "DETAIL_URL");
        /**
         * ShareTitle has the highest ordinal, 31; a new property would take ordinal 32, bind index
         * 33 and cursor position offset + 32.
         */
        public final static Property ShareTitle = new Property(31, String.class, "shareTitle", false, "SHARE_TITLE");
    }

    public SCInfoBeanDao(DaoConfig config) {
        super(config);
    }

    /**
     * Constructor that receives the owning DaoSession together with the table configuration; the
     * one-argument form takes the configuration only.
     */
    public SCInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // again on an existing database does not raise an error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // ITEM_EXTRA is INTEGER PRIMARY KEY without AUTOINCREMENT. SQLite still assigns a value
        // when none is bound, normally one more than the current largest, so if the row with the
        // highest id is deleted, that id can be handed out again. The four INTEGER NOT NULL
        // columns back the primitive int fields.
        db.execSQL("CREATE TABLE " + constraint + "\"COLLECT_BEAN\" (" +
                "\"ITEM_EXTRA\" INTEGER PRIMARY KEY ," +
                "\"ITEM_NAME\" TEXT ," +
                "\"ITEM_CODE\" TEXT ," +
                "\"ITEM_DATE\" TEXT ," +
                "\"ITEM_TYPE\" TEXT ," +
                "\"ITEM_URL\" TEXT ," +
                "\"ITEM_ICON\" TEXT ," +
                "\"ITEM_SUMMARY\" TEXT ," +
                "\"ITEM_SOURCE\" TEXT ," +
                "\"ITEM_TIME\" TEXT ," +
                "\"ITEM_AUTHOR\" TEXT ," +
                "\"ITEM_REGION\" TEXT ," +
                "\"ITEM_USER_ID\" TEXT ," +
                "\"READ_COUNT\" INTEGER NOT NULL ," +
                "\"ITEM_LEVEL\" INTEGER NOT NULL ," +
                "\"ITEM_NOTE\" TEXT ," +
                "\"ITEM_TAG\" TEXT ," +
                "\"ITEM_EXTRA2\" TEXT ," +
                "\"ITEM_REMARK\" TEXT ," +
                "\"ITEM_COVER\" TEXT ," +
                "\"ITEM_SHARE_URL\" TEXT ," +
                "\"ITEM_COLLECT_TYPE\" TEXT ," +
                "\"SORT_ORDER\" INTEGER NOT NULL ," +
                "\"PAGE_NO\" INTEGER NOT NULL ," +
                "\"ITEM_LABEL\" TEXT ," +
                "\"GROUP_NAME\" TEXT ," +
                "\"STATUS_TEXT\" TEXT ," +
                "\"SOURCE_NAME\" TEXT ," +
                "\"FLAG_TEXT\" TEXT ," +
                "\"SUBTITLE\" TEXT ," +
                "\"DETAIL_URL\" TEXT ," +
                "\"SHARE_TITLE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so a missing table is not an error; dropping the table removes
        // every stored row.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLLECT_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Binds entity fields to statement parameters using index = ordinal + 1. Nullable fields are
     * bound only when they are non-null, and the int fields are always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CollectBean entity) {
        // Compiled statements are reused, and skipped null fields are not bound at all, so
        // clearing first makes those parameters NULL instead of leftovers from the previous
        // entity.
        stmt.clearBindings();

        // A null key leaves parameter 1 as NULL, so SQLite assigns one on insert. getKey and
        // hasKey read the key through the same getter as this line.
        Long itemExtra = entity.getRecordId();
        if (itemExtra != null) {
            stmt.bindLong(1, itemExtra);
        }

        String itemName = entity.getItemName();
        if (itemName != null) {
            stmt.bindString(2, itemName);
        }

        String itemCode = entity.getItemCode();
        if (itemCode != null) {
            stmt.bindString(3, itemCode);
        }

        String itemDate = entity.getItemDate();
        if (itemDate != null) {
            stmt.bindString(4, itemDate);
        }

        String itemType = entity.getItemType();
        if (itemType != null) {
            stmt.bindString(5, itemType);
        }

        String itemUrl = entity.getItemUrl();
        if (itemUrl != null) {
            stmt.bindString(6, itemUrl);
        }

        String itemIcon = entity.getItemIcon();
        if (itemIcon != null) {
            stmt.bindString(7, itemIcon);
        }

        String itemSummary = entity.getItemSummary();
        if (itemSummary != null) {
            stmt.bindString(8, itemSummary);
        }

        String itemSource = entity.getItemSource();
        if (itemSource != null) {
            stmt.bindString(9, itemSource);
        }

        String itemTime = entity.getItemTime();
        if (itemTime != null) {
            stmt.bindString(10, itemTime);
        }

        String itemAuthor = entity.getItemAuthor();
        if (itemAuthor != null) {
            stmt.bindString(11, itemAuthor);
        }

        String itemRegion = entity.getItemRegion();
        if (itemRegion != null) {
            stmt.bindString(12, itemRegion);
        }

        String itemUserId = entity.getItemUserId();
        if (itemUserId != null) {
            stmt.bindString(13, itemUserId);
        }
        // readCount and itemLevel, at indexes 14 and 15, are primitive ints and bound
        // unconditionally; a field that was never set is stored as 0.
        stmt.bindLong(14, entity.getReadCount());
        stmt.bindLong(15, entity.getItemLevel());

        String itemNote = entity.getItemNote();
        if (itemNote != null) {
            stmt.bindString(16, itemNote);
        }

        String itemTag = entity.getItemTag();
        if (itemTag != null) {
            stmt.bindString(17, itemTag);
        }

        String itemExtra2 = entity.getItemExtra();
        if (itemExtra2 != null) {
            stmt.bindString(18, itemExtra2);
        }

        String itemRemark = entity.getItemRemark();
        if (itemRemark != null) {
            stmt.bindString(19, itemRemark);
        }

        String itemCover = entity.getItemCover();
        if (itemCover != null) {
            stmt.bindString(20, itemCover);
        }

        String itemShareUrl = entity.getItemShareUrl();
        if (itemShareUrl != null) {
            stmt.bindString(21, itemShareUrl);
        }

        String itemCollectType = entity.getItemCollectType();
        if (itemCollectType != null) {
            stmt.bindString(22, itemCollectType);
        }
        // sortOrder and pageNo, at indexes 23 and 24, are also always bound.
        stmt.bindLong(23, entity.getSortOrder());
        stmt.bindLong(24, entity.getPageNo());

        String itemLabel = entity.getItemLabel();
        if (itemLabel != null) {
            stmt.bindString(25, itemLabel);
        }

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(26, groupName);
        }

        String statusText = entity.getStatusText();
        if (statusText != null) {
            stmt.bindString(27, statusText);
        }

        String sourceName = entity.getSourceName();
        if (sourceName != null) {
            stmt.bindString(28, sourceName);
        }

        String flagText = entity.getFlagText();
        if (flagText != null) {
            stmt.bindString(29, flagText);
        }

        String subtitle = entity.getSubtitle();
        if (subtitle != null) {
            stmt.bindString(30, subtitle);
        }

        String detailUrl = entity.getDetailUrl();
        if (detailUrl != null) {
            stmt.bindString(31, detailUrl);
        }

        // shareTitle takes parameter 32, the last of the 32 columns listed in createTable.
        String shareTitle = entity.getShareTitle();
        if (shareTitle != null) {
            stmt.bindString(32, shareTitle);
        }
    }

    /**
     * Adapter for the platform SQLiteStatement: it wraps the statement and calls the
     * DatabaseStatement version, so both paths share one binding routine.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CollectBean entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /**
     * Reads the key from column offset + 0; offset is nonzero when this entity's 32 columns follow
     * another entity's columns in the same cursor row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Creates an empty CollectBean and fills it through the three-argument readEntity, so the
     * column mapping is written only once.
     */
    @Override
    public CollectBean readEntity(Cursor cursor, int offset) {
        CollectBean entity = new CollectBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /**
     * Overwrites every field of the given entity from columns offset through offset + 31. TEXT
     * columns go through isNull so that SQL NULL becomes Java null.
     */
    @Override
    public void readEntity(Cursor cursor, CollectBean entity, int offset) {
        entity.setItemExtra(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setItemName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setItemCode(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setItemDate(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setItemType(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setItemUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setItemIcon(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setItemSummary(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setItemSource(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setItemTime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setItemAuthor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setItemRegion(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setItemUserId(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // READ_COUNT and ITEM_LEVEL are NOT NULL in the schema, so they are read with getInt and
        // no null check.
        entity.setReadCount(cursor.getInt(offset + 13));
        entity.setItemLevel(cursor.getInt(offset + 14));
        entity.setItemNote(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setItemTag(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setItemExtra2(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setItemRemark(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setItemCover(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setItemShareUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setItemCollectType(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        // SORT_ORDER and PAGE_NO are likewise read directly as ints.
        entity.setSortOrder(cursor.getInt(offset + 22));
        entity.setPageNo(cursor.getInt(offset + 23));
        entity.setItemLabel(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setGroupName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setStatusText(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setSourceName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setFlagText(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setSubtitle(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setDetailUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setShareTitle(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
    }

    /**
     * Called after an insert with the row id SQLite returned; the id is stored on the entity and
     * also returned to the caller.
     */
    @Override
    protected final Long updateKeyAfterInsert(CollectBean entity, long rowId) {
        entity.setItemExtra(rowId);
        return rowId;
    }

    /**
     * A null entity gives a null key rather than throwing; an entity that has not been inserted
     * also gives null.
     */
    @Override
    public Long getKey(CollectBean entity) {
        if (entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    /**
     * True once the key is set. This method dereferences the entity, so unlike getKey it must not
     * receive null.
     */
    @Override
    public boolean hasKey(CollectBean entity) {
        return entity.getRecordId() != null;
    }

    /**
     * Reports entities as mutable objects with setters, which readEntity and updateKeyAfterInsert
     * rely on to change them in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
