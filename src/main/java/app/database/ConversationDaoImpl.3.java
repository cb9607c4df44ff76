package app.database;

import android.database.Cursor;
import androidx.collection.ArrayMap;
import androidx.collection.LongSparseArray;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value;
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat;
import conversation.converters.FormatTypeConverter;
import conversation.data.ConversationRecord;
import conversation.data.Participant2;
import conversation.model.ConversationEntry2;
import conversation.model.DatabaseMessageWithRelated;
import form.database.DatabaseFormInput;
import form.database.DatabaseFormInputSection;
import form.database.DatabaseFormInputWithRelated;
import form.database.DatabaseInputValue;
import form.database.DatabaseInputValueWithRelated;
import form.model.FormErrorRecord;
import form.model.FormResultRecord;
import form.model.FormSubmission;
import form.model.RecordResult2;
import java.util.ArrayList;
import java.util.Set;
import jk.k0_2;
import messaging.entry.DatabaseEntriesWithRelated;
import messaging.entry.DatabaseParticipantMenuWithRelated;
import messaging.entry.ParticipantChangedEntry2;
import messaging.entry.database.DatabaseAttachment;
import messaging.entry.database.DatabaseCarousel;
import messaging.entry.database.DatabaseItemWithInteractions;
import messaging.entry.database.DatabaseItemWithRelated;
import messaging.entry.database.DatabaseOptionItem;
import messaging.entry.database.DatabaseRichLink;
import messaging.entry.database.DatabaseWebView;
import app.conversation.update.ConversationInboundHighWatermarkUpdate;
import app.conversation.update.ConversationOutboundHighWatermarkUpdate;

import o4.i_2;
import o4.j_2;
import o4.r_2;
import o4.u_2;
import o4.x_2;

/**
 * Loads conversation data together with its related rows. Each private load method takes a map
 * whose keys are parent ids and fills in the values in place. The caller must create the map and
 * its keys before the call, and keys with no matching rows keep whatever value they already had.
 */
public final class ConversationDaoImpl extends ConversationDao {
    private final r_2 __db;
    private final j_2<ConversationRecord> __insertionAdapterOfConversationRecord;
    private final i_2<ConversationRecord> __deletionAdapterOfConversationRecord;
    private final i_2<ConversationRecord> __updateAdapterOfConversationRecord;
    private final i_2<ConversationInboundHighWatermarkUpdate> __updateAdapterOfInboundHighWatermarkUpdate;
    private final i_2<ConversationOutboundHighWatermarkUpdate> __updateAdapterOfOutboundHighWatermarkUpdate;
    private final x_2 __sharedStatement;

    /**
     * Appends one entry to the list under its entryId for each DatabaseEntries row. Each entry is
     * paired with its participant, looked up by unitId, and its menu, looked up by entryId.
     */
    private void loadParticipantChangedEntries(ArrayMap<String, ArrayList<DatabaseEntriesWithRelated>> map) {
        Set<String> keySet = map.keySet();
        // With no keys there is nothing to query, so the map is returned unchanged.
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches
        if (map.size() > 999) {
            s4.d_2.a(map, true, batch -> loadParticipantChangedEntriesBatch(batch));
            return;
        }
        StringBuilder builder = s4.e_2.b();
        builder.append("SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries` WHERE `entryId` IN (");
        int size = keySet.size();
        s4.e_2.a(builder, size);
        u_2 query = u_2.c(builder.append(")").toString(), size + 0);
        // argIndex counts from 1 to match SQLite's 1-based parameter numbering, with one value per
        // key in keySet iteration order.
        int argIndex = 1;
        for (String key : keySet) {
            query.B(argIndex, key);
            argIndex++;
        }
        Cursor cursor = s4.b_2.e(__db, query, true, null);
        try {
            int keyIndex = s4.a_2.d(cursor, "entryId");
            // If the key column is missing from the result, no value in the map is touched. The
            // finally block still closes the cursor.
            if (keyIndex == -1) {
                return;
            }
            // The first pass only gathers ids for the related lookups. Duplicate ids collapse to
            // one key, so each participant and menu is loaded once.
            LongSparseArray<Participant2> participants = new LongSparseArray<>();
            ArrayMap<String, DatabaseParticipantMenuWithRelated> menus = new ArrayMap<>();
            while (cursor.moveToNext()) {
                // Column positions follow the SELECT list: 0 entryId, 1 operation, 2 displayName,
                // 3 unitId. Reordering the SELECT without updating these indexes would read the
                // wrong columns.
                participants.put(cursor.getLong(3), null);
                menus.put(cursor.getString(0), null);
            }
            // Rewinds so the second loop starts again at the first row. Without this the loop
            // below would see no rows and nothing would be added.
            cursor.moveToPosition(-1);
            // The related loads must finish before the second pass, which only reads their
            // results.
            loadParticipants(participants);
            loadParticipantMenus(menus);
            while (cursor.moveToNext()) {
                ArrayList<DatabaseEntriesWithRelated> list = map.get(cursor.getString(keyIndex));
                // Rows whose key is not in the map are skipped rather than added under a new key.
                if (list != null) {
                    String entryId = cursor.getString(0);
                    ParticipantChangedOperation operation = toParticipantChangedOperation(cursor.getString(1));
                    String displayName = cursor.getString(2);
                    long unitId = cursor.getLong(3);
                    ParticipantChangedEntry2 entry = new ParticipantChangedEntry2(entryId, operation, displayName, unitId);
                    // This is null when no participant was found for this unitId, and the entry is
                    // still added.
                    Participant2 participant = participants.get(cursor.getLong(3));
                    DatabaseParticipantMenuWithRelated menu = menus.get(cursor.getString(0));
                    list.add(new DatabaseEntriesWithRelated(entry, participant, menu));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private k0_2 loadParticipantsBatch(LongSparseArray batch) {
        loadParticipants(batch);
        return k0_2.a;
    }

    /**
     * Appends one FormErrorRecord per row to the list under its parentEntryId. No nested lookup is
     * needed, so a single pass over the cursor is enough.
     */
    private void loadFormErrors(ArrayMap<String, ArrayList<FormErrorRecord>> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches
        if (map.size() > 999) {
            s4.d_2.a(map, true, batch -> loadFormErrorsBatch(batch));
            return;
        }
        StringBuilder builder = s4.e_2.b();
        builder.append("SELECT `parentEntryId`,`errorType`,`errorMessage`,`errorCode` FROM `DatabaseFormError` WHERE `parentEntryId` IN (");
        int size = keySet.size();
        s4.e_2.a(builder, size);
        u_2 query = u_2.c(builder.append(")").toString(), size + 0);
        int argIndex = 1;
        for (String key : keySet) {
            query.B(argIndex, key);
            argIndex++;
        }
        Cursor cursor = s4.b_2.e(__db, query, false, null);
        try {
            int keyIndex = s4.a_2.d(cursor, "parentEntryId");
            if (keyIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList<FormErrorRecord> list = map.get(cursor.getString(keyIndex));
                if (list != null) {
                    String parentEntryId = cursor.getString(0);
                    FormError.ErrorType type = toFormErrorType(cursor.getString(1));
                    String errorMessage = cursor.getString(2);
                    // errorCode is the only nullable column here; the other three are read without
                    // a null check.
                    String errorCode = cursor.isNull(3) ? null : cursor.getString(3);
                    list.add(new FormErrorRecord(parentEntryId, type, errorMessage, errorCode));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private k0_2 loadParticipantMenusBatch(ArrayMap batch) {
        loadParticipantMenus(batch);
        return k0_2.a;
    }

    /**
     * Holds one form per key. The value for each matching parentEntryId is replaced, so when
     * several rows share a parentEntryId the last row read wins.
     */
    private void loadFormInputs(ArrayMap<String, DatabaseFormInputWithRelated> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches
        if (map.size() > 999) {
            // false is passed here, as in every loader whose map values are single objects; the
            // list-valued loaders pass true.
            s4.d_2.a(map, false, batch -> loadFormInputsBatch(batch));
            return;
        }
        StringBuilder builder = s4.e_2.b();
        builder.append("SELECT `parentEntryId`,`formTitle`,`message` FROM `DatabaseFormInputs` WHERE `parentEntryId` IN (");
        int size = keySet.size();
        s4.e_2.a(builder, size);
        u_2 query = u_2.c(builder.append(")").toString(), size + 0);
        int argIndex = 1;
        for (String key : keySet) {
            query.B(argIndex, key);
            argIndex++;
        }
        Cursor cursor = s4.b_2.e(__db, query, true, null);
        try {
            int keyIndex = s4.a_2.d(cursor, "parentEntryId");
            if (keyIndex == -1) {
                return;
            }
            ArrayMap<String, ArrayList<DatabaseFormInputSection>> sections = new ArrayMap<>();
            while (cursor.moveToNext()) {
                String parentEntryId = cursor.getString(0);
                // Each key starts with an empty list, so a form with no sections gets an empty
                // list rather than null.
                if (!sections.containsKey(parentEntryId)) {
                    sections.put(parentEntryId, new ArrayList<>());
                }
            }
            cursor.moveToPosition(-1);
            loadFormInputSections(sections);
            while (cursor.moveToNext()) {
                String key = cursor.getString(keyIndex);
                // Keys not in the map are skipped, so the map never gains new keys.
                if (map.containsKey(key)) {
                    String parentEntryId = cursor.getString(0);
                    String formTitle = cursor.getString(1);
                    String message = cursor.getString(2);
                    DatabaseFormInput formInput = new DatabaseFormInput(parentEntryId, formTitle, message);
                    ArrayList<DatabaseFormInputSection> list = sections.get(cursor.getString(0));
                    map.put(key, new DatabaseFormInputWithRelated(formInput, list));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private k0_2 loadRelatedRecordsBatch(ArrayMap batch) {
        loadRelatedRecords(batch);
        return k0_2.a;
    }

    /**
     * Builds one FormSubmission per parentEntryId from the response row plus its input values,
     * record results and errors, all keyed by the same parentEntryId. A later row with the same
     * parentEntryId replaces an earlier one.
     */
    private void loadFormResponses(ArrayMap<String, FormSubmission> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches
        if (map.size() > 999) {
            s4.d_2.a(map, false, batch -> loadFormResponsesBatch(batch));
            return;
        }
        StringBuilder builder = s4.e_2.b();
        builder.append("SELECT `parentEntryId`,`resultType`,`formTitle` FROM `DatabaseFormResponse` WHERE `parentEntryId` IN (");
        int size = keySet.size();
        s4.e_2.a(builder, size);
        u_2 query = u_2.c(builder.append(")").toString(), size + 0);
        int argIndex = 1;
        for (String key : keySet) {
            query.B(argIndex, key);
            argIndex++;
        }
        Cursor cursor = s4.b_2.e(__db, query, true, null);
        try {
            int keyIndex = s4.a_2.d(cursor, "parentEntryId");
            if (keyIndex == -1) {
                return;
            }
            ArrayMap<String, ArrayList<DatabaseInputValueWithRelated>> inputValues = new ArrayMap<>();
            ArrayMap<String, ArrayList<RecordResult2>> recordResults = new ArrayMap<>();
            ArrayMap<String, ArrayList<FormErrorRecord>> formErrors = new ArrayMap<>();
            // Every child map gets an empty list per parent, so a submission without values,
            // results or errors carries empty lists instead of null.
            while (cursor.moveToNext()) {
                String key1 = cursor.getString(0);
                if (!inputValues.containsKey(key1)) {
                    inputValues.put(key1, new ArrayList<>());
                }
                String key2 = cursor.getString(0);
                if (!recordResults.containsKey(key2)) {
                    recordResults.put(key2, new ArrayList<>());
                }
                String key3 = cursor.getString(0);
                if (!formErrors.containsKey(key3)) {
                    formErrors.put(key3, new ArrayList<>());
                }
            }
            // The cursor must be rewound before the second pass. The three child loads in between
            // fill their maps in place.
            cursor.moveToPosition(-1);
            loadInputValues(inputValues);
            loadRecordResults(recordResults);
            // Errors are keyed by the same parentEntryId as the response, so they attach directly
            // to it.
            loadFormErrors(formErrors);
            while (cursor.moveToNext()) {
                String key = cursor.getString(keyIndex);
                if (map.containsKey(key)) {
                    String parentEntryId = cursor.getString(0);
                    FormResult.FormResultType type = toFormResultType(cursor.getString(1));
                    // formTitle may be null, while resultType is read without a null check.
                    String formTitle = cursor.isNull(2) ? null : cursor.getString(2);
                    FormResultRecord formResult = new FormResultRecord(parentEntryId, type, formTitle);
                    ArrayList<DatabaseInputValueWithRelated> values = inputValues.get(cursor.getString(0));
                    ArrayList<RecordResult2> results = recordResults.get(cursor.getString(0));
                    ArrayList<FormErrorRecord> errors = formErrors.get(cursor.getString(0));
                    map.put(key, new FormSubmission(formResult, values, results, errors));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private k0_2 loadRecordResultsBatch(ArrayMap batch) {
        loadRecordResults(batch);
        return k0_2.a;
    }

    /**
     * Appends one input value per row to the list under its parentEntryId, each with its option
     * items.
     */
    private void loadInputValues(ArrayMap<String, ArrayList<DatabaseInputValueWithRelated>> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches
        if (map.size() > 999) {
            s4.d_2.a(map, true, batch -> loadInputValuesBatch(batch));
            return;
        }
        StringBuilder builder = s4.e_2.b();
        builder.append("SELECT `parentEntryId`,`inputValueType`,`inputValueId`,`inputValueLabel`,`valueType`,`value`,`id` FROM `DatabaseInputValue` WHERE `parentEntryId` IN (");
        int size = keySet.size();
        s4.e_2.a(builder, size);
        u_2 query = u_2.c(builder.append(")").toString(), size + 0);
        int argIndex = 1;
        for (String key : keySet) {
            query.B(argIndex, key);
            argIndex++;
        }
        Cursor cursor = s4.b_2.e(__db, query, true, null);
        try {
            int keyIndex = s4.a_2.d(cursor, "parentEntryId");
            if (keyIndex == -1) {
                return;
            }
            LongSparseArray<ArrayList<DatabaseOptionItem>> options = new LongSparseArray<>();
            while (cursor.moveToNext()) {
                // Options are keyed by the row's own id (column 6), not by parentEntryId, so two
                // values under one parent keep separate option lists.
                long id = cursor.getLong(6);
                if (!options.containsKey(id)) {
                    options.put(id, new ArrayList<>());
                }
            }
            cursor.moveToPosition(-1);
            loadInputValueOptions(options);
            while (cursor.moveToNext()) {
                ArrayList<DatabaseInputValueWithRelated> list = map.get(cursor.getString(keyIndex));
                if (list != null) {
                    String parentEntryId = cursor.getString(0);
                    InputValue.InputValueType type = toInputValueType(cursor.getString(1));
                    String inputValueId = cursor.getString(2);
                    String inputValueLabel = cursor.isNull(3) ? null : cursor.getString(3);
                    // valueType is parsed only when present. A null column gives a null type and
                    // is never passed to the parser.
                    Value.ValueType valueType = cursor.isNull(4) ? null : parseValueType(cursor.getString(4));
                    String value = cursor.isNull(5) ? null : cursor.getString(5);
                    long id = cursor.getLong(6);
                    DatabaseInputValue inputValue = new DatabaseInputValue(parentEntryId, type, inputValueId, inputValueLabel, valueType, value, id);
                    ArrayList<DatabaseOptionItem> optionList = options.get(cursor.getLong(6));
                    list.add(new DatabaseInputValueWithRelated(inputValue, optionList));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private k0_2 loadRichLinksBatch(ArrayMap batch) {
        loadRichLinks(batch);
        return k0_2.a;
    }

    /**
     * Appends the items under each parentEntryId, each with the options found for its itemId.
     */
    private void loadItemsWithInteractions(ArrayMap<String, ArrayList<DatabaseItemWithRelated>> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches
        if (map.size() > 999) {
            s4.d_2.a(map, true, batch -> loadItemsWithInteractionsBatch(batch));
            return;
        }
        StringBuilder builder = s4.e_2.b();
        builder.append("SELECT `parentEntryId`,`title`,`subTitle`,`imageId`,`itemId` FROM `DatabaseItemWithInteractions` WHERE `parentEntryId` IN (");
        int size = keySet.size();
        s4.e_2.a(builder, size);
        u_2 query = u_2.c(builder.append(")").toString(), size + 0);
        int argIndex = 1;
        for (String key : keySet) {
            query.B(argIndex, key);
            argIndex++;
        }
        Cursor cursor = s4.b_2.e(__db, query, true, null);
        try {
            int keyIndex = s4.a_2.d(cursor, "parentEntryId");
            if (keyIndex == -1) {
                return;
            }
            LongSparseArray<ArrayList<DatabaseOptionItem>> options = new LongSparseArray<>();
            while (cursor.moveToNext()) {
                // itemId (column 4) is the option key, so items that share an itemId also share
                // one option list instance.
                long itemId = cursor.getLong(4);
                if (!options.containsKey(itemId)) {
                    options.put(itemId, new ArrayList<>());
                }
            }
            cursor.moveToPosition(-1);
            loadOptionsByItemRef(options);
            while (cursor.moveToNext()) {
                ArrayList<DatabaseItemWithRelated> list = map.get(cursor.getString(keyIndex));
                if (list != null) {
                    String parentEntryId = cursor.getString(0);
                    String title = cursor.getString(1);
                    String subTitle = cursor.isNull(2) ? null : cursor.getString(2);
                    String imageId = cursor.getString(3);
                    long itemId = cursor.getLong(4);
                    DatabaseItemWithInteractions item = new DatabaseItemWithInteractions(parentEntryId, title, subTitle, imageId, itemId);
                    ArrayList<DatabaseOptionItem> optionList = options.get(cursor.getLong(4));
                    list.add(new DatabaseItemWithRelated(item, optionList));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private k0_2 loadRelatedResultsBatch(ArrayMap batch) {
        loadRelatedResults(batch);
        return k0_2.a;
    }

    /**
     * Holds one message per entryId, assembled with eight kinds of related data that are all keyed
     * by the same entryId.
     */
    private void loadMessagesByEntryId(ArrayMap<String, DatabaseMessageWithRelated> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches
        if (map.size() > 999) {
            s4.d_2.a(map, false, batch -> loadMessagesByEntryIdBatch(batch));
            return;
        }
        StringBuilder builder = s4.e_2.b();
        builder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `entryId` IN (");
        int size = keySet.size();
        s4.e_2.a(builder, size);
        u_2 query = u_2.c(builder.append(")").toString(), size + 0);
        int argIndex = 1;
        for (String key : keySet) {
            query.B(argIndex, key);
            argIndex++;
        }
        Cursor cursor = s4.b_2.e(__db, query, true, null);
        try {
            int keyIndex = s4.a_2.d(cursor, "entryId");
            if (keyIndex == -1) {
                return;
            }
            ArrayMap<String, DatabaseAttachment> attachments = new ArrayMap<>();
            ArrayMap<String, ArrayList<DatabaseOptionItem>> options = new ArrayMap<>();
            ArrayMap<String, ArrayList<DatabaseOptionItem>> choices = new ArrayMap<>();
            ArrayMap<String, DatabaseCarousel> carousels = new ArrayMap<>();
            ArrayMap<String, DatabaseRichLink> richLinks = new ArrayMap<>();
            ArrayMap<String, DatabaseWebView> webViews = new ArrayMap<>();
            ArrayMap<String, DatabaseFormInputWithRelated> formInputs = new ArrayMap<>();
            ArrayMap<String, FormSubmission> formResponses = new ArrayMap<>();
            // options and choices start as empty lists, so a message without them gets an empty
            // list. The single-valued relations start as null placeholders and are filled by the
            // loads below.
            while (cursor.moveToNext()) {
                attachments.put(cursor.getString(0), null);
                String key1 = cursor.getString(0);
                if (!options.containsKey(key1)) {
                    options.put(key1, new ArrayList<>());
                }
                String key2 = cursor.getString(0);
                if (!choices.containsKey(key2)) {
                    choices.put(key2, new ArrayList<>());
                }
                carousels.put(cursor.getString(0), null);
                richLinks.put(cursor.getString(0), null);
                webViews.put(cursor.getString(0), null);
                formInputs.put(cursor.getString(0), null);
                formResponses.put(cursor.getString(0), null);
            }
            // Rewinds before the rows are read again. All eight loads must complete first, because
            // the second pass only reads their maps.
            cursor.moveToPosition(-1);
            loadAttachmentsByEntry(attachments);
            loadOptionsByParentId(options);
            loadChoicesByEntryId(choices);
            loadCarousels(carousels);
            loadRichLinks(richLinks);
            loadWebViews(webViews);
            // loadFormInputs and loadFormResponses replace placeholders only for ids that have a
            // row, so other ids keep null.
            loadFormInputs(formInputs);
            loadFormResponses(formResponses);
            while (cursor.moveToNext()) {
                String key = cursor.getString(keyIndex);
                if (map.containsKey(key)) {
                    String entryId = cursor.getString(0);
                    Message.ConversationEntryMessageType type = toConversationEntryMessageType(cursor.getString(1));
                    MessageFormat.FormatType formatType = FormatTypeConverter.parseFormatType(cursor.getString(2));
                    String text = cursor.isNull(3) ? null : cursor.getString(3);
                    String inReplyToMessageId = cursor.isNull(4) ? null : cursor.getString(4);
                    MessageReason reason = cursor.isNull(5) ? null : toMessageReason(cursor.getString(5));
                    ConversationEntry2 message = new ConversationEntry2(entryId, type, formatType, text, inReplyToMessageId, reason);
                    DatabaseAttachment attachment = attachments.get(cursor.getString(0));
                    ArrayList<DatabaseOptionItem> optionList = options.get(cursor.getString(0));
                    ArrayList<DatabaseOptionItem> choiceList = choices.get(cursor.getString(0));
                    DatabaseCarousel carousel = carousels.get(cursor.getString(0));
                    DatabaseRichLink richLink = richLinks.get(cursor.getString(0));
                    DatabaseWebView webView = webViews.get(cursor.getString(0));
                    DatabaseFormInputWithRelated formInput = formInputs.get(cursor.getString(0));
                    FormSubmission formResponse = formResponses.get(cursor.getString(0));
                    map.put(key, new DatabaseMessageWithRelated(message, attachment, optionList, choiceList, carousel, richLink, webView, formInput, formResponse));
                }
            }
        } finally {
            cursor.close();
        }
    }

    private k0_2 loadRelatedDetailsBatch(ArrayMap batch) {
        loadRelatedDetails(batch);
        return k0_2.a;
    }

    /**
     * Does the same assembly as loadMessagesByEntryId, but rows are matched on inReplyToMessageId
     * and stored under that id. Each key therefore ends up holding a reply to it, not the message
     * itself.
     */
    private void loadMessagesByReplyToId(ArrayMap<String, DatabaseMessageWithRelated> map) {
        Set<String> keySet = map.keySet();
        if (keySet.isEmpty()) {
            return;
        }
        // SQLite limits the number of bound variables, so large key sets are fetched in batches
        if (map.size() > 999) {
            s4.d_2.a(map, false, batch -> loadMessagesByReplyToIdBatch(batch));
            return;
        }
        StringBuilder builder = s4.e_2.b();
        builder.append("SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage` WHERE `inReplyToMessageId` IN (");
        int size = keySet.size();
        s4.e_2.a(builder, size);
        u_2 query = u_2.c(builder.append(")").toString(), size + 0);
        int argIndex = 1;
        for (String key : keySet) {
            query.B(argIndex, key);
            argIndex++;
        }
        Cursor cursor = s4.b_2.e(__db, query, true, null);
        try {
            int keyIndex = s4.a_2.d(cursor, "inReplyToMessageId");
            if (keyIndex == -1) {
                return;
            }
            ArrayMap<String, DatabaseAttachment> attachments = new ArrayMap<>();
            ArrayMap<String, ArrayList<DatabaseOptionItem>> options = new ArrayMap<>();
            ArrayMap<String, ArrayList<DatabaseOptionItem>> choices = new ArrayMap<>();
            ArrayMap<String, DatabaseCarousel> carousels = new ArrayMap<>();
            ArrayMap<String, DatabaseRichLink> richLinks = new ArrayMap<>();
            ArrayMap<String, DatabaseWebView> webViews = new ArrayMap<>();
            ArrayMap<String, DatabaseFormInputWithRelated> formInputs = new ArrayMap<>();
            ArrayMap<String, FormSubmission> formResponses = new ArrayMap<>();
            while (cursor.moveToNext()) {
                attachments.put(cursor.getString(0), null);
                String key1 = cursor.getString(0);
                if (!options.containsKey(key1)) {
                    options.put(key1, new ArrayList<>());
                }
                String key2 = cursor.getString(0);
                if (!choices.containsKey(key2)) {
                    choices.put(key2, new ArrayList<>());
                }
                carousels.put(cursor.getString(0), null);
                richLinks.put(cursor.getString(0), null);
                webViews.put(cursor.getString(0), null);
                formInputs.put(cursor.getString(0), null);
                formResponses.put(cursor.getString(0), null);
            }
            cursor.moveToPosition(-1);
            loadAttachmentsByEntry(attachments);
            loadOptionsByParentId(options);
            loadChoicesByEntryId(choices);
            loadCarousels(carousels);
            loadRichLinks(richLinks);
            loadWebViews(webViews);
            loadFormInputs(formInputs);
            loadFormResponses(formResponses);
            while (cursor.moveToNext()) {
                String replyToId;
                // inReplyToMessageId is nullable, and a null key is never looked up in the map.
                if (cursor.isNull(keyIndex)) {
                    replyToId = null;
                } else {
                    replyToId = cursor.getString(keyIndex);
                }
                if (replyToId != null && map.containsKey(replyToId)) {
                    String entryId = cursor.getString(0);
                    Message.ConversationEntryMessageType type = toConversationEntryMessageType(cursor.getString(1));
                    MessageFormat.FormatType formatType = FormatTypeConverter.parseFormatType(cursor.getString(2));
                    String text = cursor.isNull(3) ? null : cursor.getString(3);
                    String inReplyToMessageId = cursor.isNull(4) ? null : cursor.getString(4);
                    MessageReason reason = cursor.isNull(5) ? null : toMessageReason(cursor.getString(5));
                    ConversationEntry2 message = new ConversationEntry2(entryId, type, formatType, text, inReplyToMessageId, reason);
                    // Related data is looked up by the reply's own entryId (column 0), not by the
                    // key it is stored under.
                    DatabaseAttachment attachment = attachments.get(cursor.getString(0));
                    ArrayList<DatabaseOptionItem> optionList = options.get(cursor.getString(0));
                    ArrayList<DatabaseOptionItem> choiceList = choices.get(cursor.getString(0));
                    DatabaseCarousel carousel = carousels.get(cursor.getString(0));
                    DatabaseRichLink richLink = richLinks.get(cursor.getString(0));
                    DatabaseWebView webView = webViews.get(cursor.getString(0));
                    DatabaseFormInputWithRelated formInput = formInputs.get(cursor.getString(0));
                    FormSubmission formResponse = formResponses.get(cursor.getString(0));
                    // If several messages reply to the same id, each row overwrites the previous
                    // one, and only the last row read is kept.
                    map.put(replyToId, new DatabaseMessageWithRelated(message, attachment, optionList, choiceList, carousel, richLink, webView, formInput, formResponse));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
