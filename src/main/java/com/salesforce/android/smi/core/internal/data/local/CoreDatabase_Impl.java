/*
 * Implements the abstract CoreDatabase on Room: 34 accessors each build one data-access object
 * around this database the first time they are called, and hand that instance out on every later
 * call. createOpenHelper() wires a delegate that creates 34 tables, their indices and two views at
 * schema version 14. The same delegate drops them on a destructive migration, turns on foreign
 * keys when the file opens, and checks the live schema against expected descriptions.
 * createInvalidationTracker() and clearAllTables() work over the same table list.
 * getRequiredTypeConverters() tells Room which converter classes each implementation needs.
 */
package com.salesforce.android.smi.core.internal.data.local;

import androidx.room.InvalidationTracker;

import app.database.ConfigurationDao;
import app.database.ConfigurationDaoImpl;
import app.database.CapabilitiesDao;
import app.database.ConversationCountDao;
import app.database.ConversationDao;
import app.database.ConversationDaoImpl;
import app.database.ConversationEntryDao;
import app.database.ConversationEntryDaoImpl;
import app.database.AttachmentDao;
import app.database.DeploymentDaoImpl;
import app.database.EntryUpsertDao;
import app.database.MessageDao;
import app.database.NotificationTokenDaoImpl;
import app.database.ParticipantDao;
import app.database.ParticipantDaoImpl;
import app.database.ParticipantMenuDaoImpl;
import app.database.DorveNoFieldDaoImpl;
import app.database.ProfileDao;
import app.database.ReadMarkerDao;
import app.database.ReadMarkerDaoImpl;
import app.database.ReceiptDao;
import app.database.RoutingResultDaoImpl;
import app.database.RoutingWorkResultDaoImpl;
import app.database.UnknownEntryDaoImpl;

import app.database.dao.AcknowledgementQueue;
import app.database.dao.AttachmentDaoImpl;
import app.database.dao.AttachmentDownloadCache;
import app.database.dao.AttachmentDownloadCacheImpl;
import app.database.dao.CarouselDaoImpl;
import app.database.dao.ConversationEntryCache;
import app.database.dao.ConversationMetadataCache;
import app.database.dao.ConversationQueryCache;
import app.database.dao.ConversationTranscriptCache;
import app.database.dao.ItemWithInteractionsDaoImpl;
import app.database.dao.OptionItemDaoImpl;
import app.database.dao.RichLinkDaoImpl;

import form.FormErrorDao;
import form.FormErrorDaoImpl;
import form.FormOptionDao;
import form.FormOptionDaoImpl;
import form.InputValueDao;
import form.InputValueDaoImpl;
import form.RecordResultDao;
import form.RecordResultDaoImpl;
import form.SectionDao;
import form.SectionDaoImpl;
import form.SelectInputDao;
import form.SelectInputDaoImpl;
import form.TextInputDao;
import form.TextInputDaoImpl;

import api.base.AccountServiceBase;
import base.AccountServiceBaseImpl;
import api.base.ContactServiceBase;
import base.ContactServiceBaseImpl;
import api.base.ConversationServiceBase;
import base.ConversationServiceBaseImpl;
import api.base.DeviceServiceBase;
import base.DeviceServiceBaseImpl;
import api.base.EventServiceBase;
import base.EventServiceBaseImpl;
import api.base.MessagingServiceBase;
import base.MessagingServiceBaseImpl;
import api.base.SessionServiceBase;
import base.SessionServiceBaseImpl;
import api.base.TokenServiceBase;
import base.TokenServiceBaseImpl;
import api.base.UploadServiceBase;
import base.UploadServiceBaseImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * A class that extends {@linkplain CoreDatabase} and implements all required DAOs of the class.
 */
public final class CoreDatabase_Impl extends CoreDatabase {
	/**
	 * This field and those below hold the objects the accessor methods hand out. Each starts null
	 * and is written once, inside the accessor's synchronized block on this database. volatile
	 * makes that write visible to threads reading outside the lock, so the unlocked fast path sees
	 * either null or a fully built object. Field names do not always follow their accessor: this
	 * one is filled by attachmentDao() with a RoutingWorkResultDaoImpl, and
	 * _conversationMetadataDao is filled by conversationMetadataCache().
	 */
	private volatile AttachmentDao _attachmentDao;
	/**
	 * Filled by conversationEntryCache() with an AttachmentDaoImpl, not by attachmentDao().
	 */
	private volatile ConversationEntryCache _conversationEntryCache;
	/**
	 * Filled by conversationMetadataCache() with a RichLinkDaoImpl.
	 */
	private volatile ConversationMetadataCache _conversationMetadataDao;
	/**
	 * Filled by conversationQueryCache() with an OptionItemDaoImpl.
	 */
	private volatile ConversationQueryCache _conversationQueryDao;
	/**
	 * Filled by conversationTranscriptCache() with a CarouselDaoImpl.
	 */
	private volatile ConversationTranscriptCache _conversationTranscriptDao;
	/**
	 * Filled by acknowledgementQueue() with an ItemWithInteractionsDaoImpl.
	 */
	private volatile AcknowledgementQueue _acknowledgementQueueDao;
	/**
	 * Filled by attachmentDownloadCache() with an AttachmentDownloadCacheImpl.
	 */
	private volatile AttachmentDownloadCache _attachmentDownloadCacheDao;
	/**
	 * Filled by receiptDao() with an UnknownEntryDaoImpl.
	 */
	private volatile ReceiptDao _receiptDao;
	/**
	 * This field and the eight after it hold the service-base objects, despite the Dao suffix in
	 * their names. Each is filled by the accessor with the same stem, here accountServiceBase(),
	 * with the Impl class of the same name.
	 */
	private volatile AccountServiceBase _accountServiceBaseDao;
	private volatile UploadServiceBase _uploadServiceBaseDao;
	private volatile ContactServiceBase _contactServiceBaseDao;
	private volatile ConversationServiceBase _conversationServiceBaseDao;
	private volatile EventServiceBase _eventServiceBaseDao;
	private volatile TokenServiceBase _tokenServiceBaseDao;
	private volatile MessagingServiceBase _messagingServiceBaseDao;
	private volatile DeviceServiceBase _deviceServiceBaseDao;
	private volatile SessionServiceBase _sessionServiceBaseDao;
	/**
	 * This field and the six after it hold the form objects. Each is filled by its accessor with
	 * the Impl class that carries the interface's name, for example InputValueDaoImpl here.
	 */
	private volatile InputValueDao _inputValueDao;
	private volatile SectionDao _sectionDao;
	private volatile FormErrorDao _formErrorDao;
	private volatile TextInputDao _textInputDao;
	private volatile RecordResultDao _recordResultDao;
	private volatile FormOptionDao _formOptionDao;
	private volatile SelectInputDao _selectInputDao;
	/**
	 * Filled by participantDao() with a DeploymentDaoImpl.
	 */
	private volatile ParticipantDao _participantDao;
	/**
	 * Filled by capabilitiesDao() with a NotificationTokenDaoImpl.
	 */
	private volatile CapabilitiesDao _capabilitiesDao;
	/**
	 * Filled by profileDao() with a ParticipantDaoImpl, a different class from the one
	 * participantDao() builds.
	 */
	private volatile ProfileDao _profileDao;
	/**
	 * Filled by entryUpsertDao() with a ParticipantMenuDaoImpl.
	 */
	private volatile EntryUpsertDao _entryUpsertDao;
	/**
	 * Filled by conversationCountDao() with a DorveNoFieldDaoImpl.
	 */
	private volatile ConversationCountDao _conversationCountDao;
	private volatile ConversationDao _conversationDao;
	private volatile ConversationEntryDao _conversationEntryDao;
	private volatile ConfigurationDao _configurationDao;
	private volatile ReadMarkerDao _readMarkerDao;
	/**
	 * Filled by messageDao() with a RoutingResultDaoImpl.
	 */
	private volatile MessageDao _messageDao;


    /**
     * Returns the single ConversationEntryCache of this database, creating it on the first call.
     * The unlocked null check lets later calls return after one volatile read. The second check
     * inside synchronized(this) covers two threads that both saw null: only the first to take the
     * lock constructs the object, and the other returns it. Every accessor here locks the same
     * database instance, so creating one object holds up the first-time creation of any other
     * until it finishes.
     */
    @Override
    public ConversationEntryCache conversationEntryCache() {
        if (_conversationEntryCache != null) {
            return _conversationEntryCache;
        } else {
            synchronized(this) {
                if(_conversationEntryCache == null) {
                    // Built as an AttachmentDaoImpl around this database. The
                    // ConversationEntryCache entry in getRequiredTypeConverters() reads
                    // AttachmentDaoImpl's converters, so changing the class here means changing
                    // that entry too.
                    _conversationEntryCache = new AttachmentDaoImpl(this);
                }
                // Returning inside the block means a thread that waited on the lock returns the
                // object the first thread stored, not a second instance.
                return _conversationEntryCache;
            }
        }
    }

    /**
     * Same once-only creation for ConversationTranscriptCache: null until the first call, then the
     * stored object on each later call.
     */
    @Override
    public ConversationTranscriptCache conversationTranscriptCache() {
        if (_conversationTranscriptDao != null) {
            return _conversationTranscriptDao;
        } else {
            synchronized(this) {
                if(_conversationTranscriptDao == null) {
                    // The implementation is a CarouselDaoImpl, and getRequiredTypeConverters()
                    // asks CarouselDaoImpl for the converters listed under
                    // ConversationTranscriptCache.
                    _conversationTranscriptDao = new CarouselDaoImpl(this);
                }
                return _conversationTranscriptDao;
            }
        }
    }

    /**
     * Hands out the EntryUpsertDao. The first caller to take the lock constructs it, and later
     * callers reuse it.
     */
    @Override
    public EntryUpsertDao entryUpsertDao() {
        if (_entryUpsertDao != null) {
            return _entryUpsertDao;
        } else {
            synchronized(this) {
                if(_entryUpsertDao == null) {
                    // ParticipantMenuDaoImpl supplies this interface; its requiredConverterTypes()
                    // result is registered under EntryUpsertDao.
                    _entryUpsertDao = new ParticipantMenuDaoImpl(this);
                }
                return _entryUpsertDao;
            }
        }
    }

    /**
     * Builds the ConversationDao lazily. Two first calls that race end up sharing one instance,
     * because the field is checked again under the lock.
     */
    @Override
    public ConversationDao conversationDao() {
        if (_conversationDao != null) {
            return _conversationDao;
        } else {
            synchronized(this) {
                if(_conversationDao == null) {
                    // ConversationDaoImpl is given this database instance. The converter map lists
                    // ConversationDaoImpl.requiredConverterTypes() for ConversationDao.
                    _conversationDao = new ConversationDaoImpl(this);
                }
                return _conversationDao;
            }
        }
    }

    /**
     * Returns the ConversationEntryDao, creating it on first use under the shared lock.
     */
    @Override
    public ConversationEntryDao conversationEntryDao() {
        if (_conversationEntryDao != null) {
            return _conversationEntryDao;
        } else {
            synchronized(this) {
                if(_conversationEntryDao == null) {
                    // ConversationEntryDaoImpl, paired in getRequiredTypeConverters() with its
                    // getRequiredConverters() result.
                    _conversationEntryDao = new ConversationEntryDaoImpl(this);
                }
                return _conversationEntryDao;
            }
        }
    }

    /**
     * One SectionDao per database, created the first time a caller asks for it.
     */
    @Override
    public SectionDao sectionDao() {
        if (_sectionDao != null) {
            return _sectionDao;
        } else {
            synchronized(this) {
                if(_sectionDao == null) {
                    // SectionDaoImpl; its converters are registered under SectionDao near the end
                    // of the converter map.
                    _sectionDao = new SectionDaoImpl(this);
                }
                return _sectionDao;
            }
        }
    }

    /**
     * The InputValueDao is created once and then read from the volatile field without locking.
     */
    @Override
    public InputValueDao inputValueDao() {
        if (_inputValueDao != null) {
            return _inputValueDao;
        } else {
            synchronized(this) {
                if(_inputValueDao == null) {
                    // InputValueDaoImpl wraps this database; the matching converter entry maps
                    // InputValueDao to InputValueDaoImpl.getRequiredConverters().
                    _inputValueDao = new InputValueDaoImpl(this);
                }
                return _inputValueDao;
            }
        }
    }

    /**
     * ConversationServiceBase follows the same pattern as the DAO accessors: created once, then
     * returned from the volatile field.
     */
    @Override
    public ConversationServiceBase conversationServiceBase() {
        if (_conversationServiceBaseDao != null) {
            return _conversationServiceBaseDao;
        } else {
            synchronized(this) {
                if(_conversationServiceBaseDao == null) {
                    // ConversationServiceBaseImpl; its converters are required under the
                    // ConversationServiceBase key.
                    _conversationServiceBaseDao = new ConversationServiceBaseImpl(this);
                }
                return _conversationServiceBaseDao;
            }
        }
    }

    /**
     * Creates the ParticipantDao once, as a DeploymentDaoImpl. Its converter entry in
     * getRequiredTypeConverters() names the same class.
     */
    @Override
    public ParticipantDao participantDao() {
        if (_participantDao != null) {
            return _participantDao;
        } else {
            synchronized(this) {
                // A thread that blocked on the lock while another thread built the object finds
                // the field set here and skips construction.
                if(_participantDao == null) {
                    _participantDao = new DeploymentDaoImpl(this);
                }
                return _participantDao;
            }
        }
    }

    /**
     * FormErrorDao, created on the first call and shared afterwards.
     */
    @Override
    public FormErrorDao formErrorDao() {
        if (_formErrorDao != null) {
            return _formErrorDao;
        } else {
            synchronized(this) {
                if(_formErrorDao == null) {
                    // FormErrorDaoImpl; its converters appear under FormErrorDao in
                    // getRequiredTypeConverters().
                    _formErrorDao = new FormErrorDaoImpl(this);
                }
                return _formErrorDao;
            }
        }
    }

    /**
     * ReadMarkerDao, created once under the lock shared by all accessors.
     */
    @Override
    public ReadMarkerDao readMarkerDao() {
        if (_readMarkerDao != null) {
            return _readMarkerDao;
        } else {
            synchronized(this) {
                if(_readMarkerDao == null) {
                    // ReadMarkerDaoImpl; the converter map reads
                    // ReadMarkerDaoImpl.requiredConverterTypes() for this interface.
                    _readMarkerDao = new ReadMarkerDaoImpl(this);
                }
                return _readMarkerDao;
            }
        }
    }

    /**
     * MessagingServiceBase: the first call builds it, and later calls return the stored instance.
     */
    @Override
    public MessagingServiceBase messagingServiceBase() {
        if (_messagingServiceBaseDao != null) {
            return _messagingServiceBaseDao;
        } else {
            synchronized(this) {
                if(_messagingServiceBaseDao == null) {
                    // MessagingServiceBaseImpl, whose converters are registered under
                    // MessagingServiceBase.
                    _messagingServiceBaseDao = new MessagingServiceBaseImpl(this);
                }
                return _messagingServiceBaseDao;
            }
        }
    }

    /**
     * SessionServiceBase, created lazily with the same double check.
     */
    @Override
    public SessionServiceBase sessionServiceBase() {
        if (_sessionServiceBaseDao != null) {
            return _sessionServiceBaseDao;
        } else {
            synchronized(this) {
                if(_sessionServiceBaseDao == null) {
                    // SessionServiceBaseImpl; paired with SessionServiceBase in the converter map.
                    _sessionServiceBaseDao = new SessionServiceBaseImpl(this);
                }
                return _sessionServiceBaseDao;
            }
        }
    }

    /**
     * AccountServiceBase, built on first use and then cached in its volatile field.
     */
    @Override
    public AccountServiceBase accountServiceBase() {
        if (_accountServiceBaseDao != null) {
            return _accountServiceBaseDao;
        } else {
            synchronized(this) {
                if(_accountServiceBaseDao == null) {
                    // AccountServiceBaseImpl; the converter map's AccountServiceBase entry reads
                    // this class's converters.
                    _accountServiceBaseDao = new AccountServiceBaseImpl(this);
                }
                return _accountServiceBaseDao;
            }
        }
    }

    /**
     * RecordResultDao: created once, returned on every later call.
     */
    @Override
    public RecordResultDao recordResultDao() {
        if (_recordResultDao != null) {
            return _recordResultDao;
        } else {
            synchronized(this) {
                if(_recordResultDao == null) {
                    // RecordResultDaoImpl, listed with its converters under RecordResultDao.
                    _recordResultDao = new RecordResultDaoImpl(this);
                }
                return _recordResultDao;
            }
        }
    }

    /**
     * FormOptionDao, created lazily under the shared lock.
     */
    @Override
    public FormOptionDao formOptionDao() {
        if (_formOptionDao != null) {
            return _formOptionDao;
        } else {
            synchronized(this) {
                if(_formOptionDao == null) {
                    // FormOptionDaoImpl; FormOptionDao maps to its getRequiredConverters() result.
                    _formOptionDao = new FormOptionDaoImpl(this);
                }
                return _formOptionDao;
            }
        }
    }

    /**
     * DeviceServiceBase, created once and then shared by all callers.
     */
    @Override
    public DeviceServiceBase deviceServiceBase() {
        if (_deviceServiceBaseDao != null) {
            return _deviceServiceBaseDao;
        } else {
            synchronized(this) {
                if(_deviceServiceBaseDao == null) {
                    // DeviceServiceBaseImpl, whose converters are required under
                    // DeviceServiceBase.
                    _deviceServiceBaseDao = new DeviceServiceBaseImpl(this);
                }
                return _deviceServiceBaseDao;
            }
        }
    }

    /**
     * TokenServiceBase: built on the first call, then returned from the field.
     */
    @Override
    public TokenServiceBase tokenServiceBase() {
        if (_tokenServiceBaseDao != null) {
            return _tokenServiceBaseDao;
        } else {
            synchronized(this) {
                if(_tokenServiceBaseDao == null) {
                    // TokenServiceBaseImpl; the TokenServiceBase entry in the converter map names
                    // this class.
                    _tokenServiceBaseDao = new TokenServiceBaseImpl(this);
                }
                return _tokenServiceBaseDao;
            }
        }
    }

    /**
     * SelectInputDao, created once by the double-checked pattern.
     */
    @Override
    public SelectInputDao selectInputDao() {
        if (_selectInputDao != null) {
            return _selectInputDao;
        } else {
            synchronized(this) {
                if(_selectInputDao == null) {
                    // SelectInputDaoImpl, paired with SelectInputDao in the last entry of
                    // getRequiredTypeConverters().
                    _selectInputDao = new SelectInputDaoImpl(this);
                }
                return _selectInputDao;
            }
        }
    }

    /**
     * Returns the AcknowledgementQueue, created on first request; the field holding it is
     * _acknowledgementQueueDao.
     */
    @Override
    public AcknowledgementQueue acknowledgementQueue() {
        if (_acknowledgementQueueDao != null) {
            return _acknowledgementQueueDao;
        } else {
            synchronized(this) {
                if(_acknowledgementQueueDao == null) {
                    // The implementation is an ItemWithInteractionsDaoImpl; the converter map
                    // lists that class's converters under AcknowledgementQueue.
                    _acknowledgementQueueDao = new ItemWithInteractionsDaoImpl(this);
                }
                return _acknowledgementQueueDao;
            }
        }
    }

    /**
     * ConfigurationDao, created once under the database lock.
     */
    @Override
    public ConfigurationDao configurationDao() {
        if (_configurationDao != null) {
            return _configurationDao;
        } else {
            synchronized(this) {
                if(_configurationDao == null) {
                    // ConfigurationDaoImpl; ConfigurationDao maps to
                    // ConfigurationDaoImpl.requiredConverterTypes().
                    _configurationDao = new ConfigurationDaoImpl(this);
                }
                return _configurationDao;
            }
        }
    }

    /**
     * Creates the CapabilitiesDao once, as a NotificationTokenDaoImpl. getRequiredTypeConverters()
     * pairs the same class with CapabilitiesDao.
     */
    @Override
    public CapabilitiesDao capabilitiesDao() {
        if (_capabilitiesDao != null) {
            return _capabilitiesDao;
        } else {
            synchronized(this) {
                // The second null check matters when two first calls race: the thread that loses
                // the lock finds the field filled and returns it.
                if(_capabilitiesDao == null) {
                    _capabilitiesDao = new NotificationTokenDaoImpl(this);
                }
                return _capabilitiesDao;
            }
        }
    }

    /**
     * TextInputDao, built on the first call and cached.
     */
    @Override
    public TextInputDao textInputDao() {
        if (_textInputDao != null) {
            return _textInputDao;
        } else {
            synchronized(this) {
                if(_textInputDao == null) {
                    // TextInputDaoImpl; its converters are registered under TextInputDao.
                    _textInputDao = new TextInputDaoImpl(this);
                }
                return _textInputDao;
            }
        }
    }

    /**
     * Returns the ConversationQueryCache, held in the field named _conversationQueryDao.
     */
    @Override
    public ConversationQueryCache conversationQueryCache() {
        if (_conversationQueryDao != null) {
            return _conversationQueryDao;
        } else {
            synchronized(this) {
                if(_conversationQueryDao == null) {
                    // An OptionItemDaoImpl serves this interface, and
                    // OptionItemDaoImpl.getRequiredConverters() is the list registered for
                    // ConversationQueryCache.
                    _conversationQueryDao = new OptionItemDaoImpl(this);
                }
                return _conversationQueryDao;
            }
        }
    }

    /**
     * ProfileDao, created once under the shared lock.
     */
    @Override
    public ProfileDao profileDao() {
        if (_profileDao != null) {
            return _profileDao;
        } else {
            synchronized(this) {
                if(_profileDao == null) {
                    // ParticipantDaoImpl, not the DeploymentDaoImpl used by participantDao(); the
                    // converter map follows the same split, with ProfileDao keyed to
                    // ParticipantDaoImpl.
                    _profileDao = new ParticipantDaoImpl(this);
                }
                return _profileDao;
            }
        }
    }

    /**
     * Creates the ConversationCountDao once, as a DorveNoFieldDaoImpl, under the shared lock.
     */
    @Override
    public ConversationCountDao conversationCountDao() {
        if (_conversationCountDao != null) {
            return _conversationCountDao;
        } else {
            synchronized(this) {
                if(_conversationCountDao == null) {
                    // DorveNoFieldDaoImpl.requiredConverterTypes() is the list registered for
                    // ConversationCountDao, so the two lines change together.
                    _conversationCountDao = new DorveNoFieldDaoImpl(this);
                }
                return _conversationCountDao;
            }
        }
    }

    /**
     * Returns the ConversationMetadataCache, stored in _conversationMetadataDao.
     */
    @Override
    public ConversationMetadataCache conversationMetadataCache() {
        if (_conversationMetadataDao != null) {
            return _conversationMetadataDao;
        } else {
            synchronized(this) {
                if(_conversationMetadataDao == null) {
                    // Built as a RichLinkDaoImpl; getRequiredTypeConverters() reads
                    // RichLinkDaoImpl's converters under ConversationMetadataCache.
                    _conversationMetadataDao = new RichLinkDaoImpl(this);
                }
                return _conversationMetadataDao;
            }
        }
    }

    /**
     * MessageDao, created lazily with the same lock and double check.
     */
    @Override
    public MessageDao messageDao() {
        if (_messageDao != null) {
            return _messageDao;
        } else {
            synchronized(this) {
                if(_messageDao == null) {
                    // A RoutingResultDaoImpl implements MessageDao here, and the converter map
                    // pairs MessageDao with RoutingResultDaoImpl.getRequiredConverters().
                    _messageDao = new RoutingResultDaoImpl(this);
                }
                return _messageDao;
            }
        }
    }

    /**
     * Builds the InvalidationTracker that Room uses to tell observers and observable queries which
     * tables changed. It receives the tracked table names, a map from each view to the tables the
     * view reads, and an empty shadow-table map.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // No entries, so no tracked name is redirected to another table before it is watched.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        // Keys are the view names in lower case. A query that reads a view is treated as reading
        // every table in its set, so a write to any of those tables notifies observers of the
        // view.
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
        HashSet<String> _activeParticipantRelations = new HashSet<String>(3);
        // These are the three tables joined by the DatabaseActiveParticipant view in
        // createAllTables(). A table added to that view's joins has to be added here, or observers
        // of the view miss its changes.
        _activeParticipantRelations.add("DatabaseEntriesParticipantCrossRef");
        _activeParticipantRelations.add("DatabaseEntries");
        _activeParticipantRelations.add("DatabaseConversationEntry");
        _viewTables.put("databaseactiveparticipant", _activeParticipantRelations);
        HashSet<String> _choicesResponseRelations = new HashSet<String>(3);
        // The tables read by the DatabaseChoicesResponse view: the cross-reference table and the
        // two tables it joins against, DatabaseConversationEntry (twice) and DatabaseMessage.
        _choicesResponseRelations.add("DatabaseOptionItemCrossRef");
        _choicesResponseRelations.add("DatabaseConversationEntry");
        _choicesResponseRelations.add("DatabaseMessage");
        _viewTables.put("databasechoicesresponse", _choicesResponseRelations);
        // All 34 tables created in createAllTables() appear here, in creation order. A new table
        // must be added here as well.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DatabaseDeployment","DatabaseParticipant","DatabaseParticipantMenu","DatabaseConversation","DatabaseConversationParticipantCrossRef","DatabaseConversationEntryParticipantCrossRef","DatabaseEntriesParticipantCrossRef","DatabaseNotificationToken","DatabaseConversationEntry","DatabaseMessage","DatabaseEntries","DatabaseRoutingResult","DatabaseRoutingWorkResult","DatabaseOptionItem","DatabaseOptionItemCrossRef","DatabaseAttachment","DatabaseRichLink","DatabaseWebView","DatabaseDorveNoField","DatabaseUnknownEntry","DatabaseFormInputs","DatabaseSingleInputSection","DatabaseSelectInput","DatabaseDatePickerInput","DatabaseTextInput","DatabaseFormOptionItemCrossRef","DatabaseFormOptionItemSelectionCrossRef","DatabaseFormResponse","DatabaseFormError","DatabaseRecordResult","DatabaseInputValue","DatabaseCarousel","DatabaseItemWithInteractions","DatabaseItemWithInteractionsCrossRef");
    }

    /**
     * Deletes every row of the 34 tables in one transaction; the schema, the views and
     * room_master_table stay. Foreign keys are checked only at commit (defer_foreign_keys), so the
     * order of the deletes does not matter.
     */
    @Override
    public void clearAllTables() {
        // Room's main-thread check runs first, so a call from the UI thread fails before any SQL
        // runs, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        // Getting the writable database may open the file first, which can run createAllTables()
        // or a migration before the deletes.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // On API levels below LOLLIPOP the other branch is taken: enforcement is switched off
        // before the transaction and back on in finally, instead of being deferred.
        boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
        try {
            if (!_supportsDeferForeignKeys) {
                // This has to run before beginTransaction(), because SQLite ignores a change to
                // foreign_keys while a transaction is open.
                _db.execSQL("PRAGMA foreign_keys = FALSE");
            }
            super.beginTransaction();
            if (_supportsDeferForeignKeys) {
                // Set after beginTransaction(), because SQLite switches defer_foreign_keys off
                // again at each commit or rollback; it has to be set inside the transaction it
                // should cover.
                _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            }
            // Deletes follow table-creation order. With enforcement on, cascades from a parent
            // delete, such as DatabaseConversation, act at once even though the checks are
            // deferred. A child table may therefore already be empty when its own DELETE runs,
            // which then removes nothing.
            _db.execSQL("DELETE FROM `DatabaseDeployment`");
            _db.execSQL("DELETE FROM `DatabaseParticipant`");
            _db.execSQL("DELETE FROM `DatabaseParticipantMenu`");
            _db.execSQL("DELETE FROM `DatabaseConversation`");
            _db.execSQL("DELETE FROM `DatabaseConversationParticipantCrossRef`");
            _db.execSQL("DELETE FROM `DatabaseConversationEntryParticipantCrossRef`");
            _db.execSQL("DELETE FROM `DatabaseEntriesParticipantCrossRef`");
            _db.execSQL("DELETE FROM `DatabaseNotificationToken`");
            _db.execSQL("DELETE FROM `DatabaseConversationEntry`");
            _db.execSQL("DELETE FROM `DatabaseMessage`");
            // DELETE leaves sqlite_sequence untouched. After a clear, AUTOINCREMENT keys such as
            // unitId here, and the ids of the section, input-value and carousel-item tables,
            // continue from their previous highest value rather than starting again at 1.
            _db.execSQL("DELETE FROM `DatabaseEntries`");
            _db.execSQL("DELETE FROM `DatabaseRoutingResult`");
            _db.execSQL("DELETE FROM `DatabaseRoutingWorkResult`");
            _db.execSQL("DELETE FROM `DatabaseOptionItem`");
            _db.execSQL("DELETE FROM `DatabaseOptionItemCrossRef`");
            _db.execSQL("DELETE FROM `DatabaseAttachment`");
            _db.execSQL("DELETE FROM `DatabaseRichLink`");
            _db.execSQL("DELETE FROM `DatabaseWebView`");
            _db.execSQL("DELETE FROM `DatabaseDorveNoField`");
            _db.execSQL("DELETE FROM `DatabaseUnknownEntry`");
            _db.execSQL("DELETE FROM `DatabaseFormInputs`");
            _db.execSQL("DELETE FROM `DatabaseSingleInputSection`");
            _db.execSQL("DELETE FROM `DatabaseSelectInput`");
            _db.execSQL("DELETE FROM `DatabaseDatePickerInput`");
            _db.execSQL("DELETE FROM `DatabaseTextInput`");
            _db.execSQL("DELETE FROM `DatabaseFormOptionItemCrossRef`");
            _db.execSQL("DELETE FROM `DatabaseFormOptionItemSelectionCrossRef`");
            _db.execSQL("DELETE FROM `DatabaseFormResponse`");
            _db.execSQL("DELETE FROM `DatabaseFormError`");
            _db.execSQL("DELETE FROM `DatabaseRecordResult`");
            _db.execSQL("DELETE FROM `DatabaseInputValue`");
            _db.execSQL("DELETE FROM `DatabaseCarousel`");
            _db.execSQL("DELETE FROM `DatabaseItemWithInteractions`");
            _db.execSQL("DELETE FROM `DatabaseItemWithInteractionsCrossRef`");
            // Without this call endTransaction() rolls back, so an exception from any DELETE above
            // leaves every table as it was.
            super.setTransactionSuccessful();
        } finally {
            // Commits when setTransactionSuccessful() was reached and rolls back otherwise. The
            // deferred foreign-key checks take place at this commit.
            super.endTransaction();
            // Re-enables enforcement after the transaction has ended, where SQLite accepts the
            // change.
            if (!_supportsDeferForeignKeys) {
                _db.execSQL("PRAGMA foreign_keys = TRUE");
            }
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction. If the caller still holds an outer
            // transaction on this connection, the file is left uncompacted instead of the
            // statement failing.
            if (!_db.inTransaction()) {
                // Rebuilds the database file so that space freed by the deletes is given back.
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Returns the AttachmentDao, created once under the shared lock.
     */
    @Override
    public AttachmentDao attachmentDao() {
        if (_attachmentDao != null) {
            return _attachmentDao;
        } else {
            synchronized(this) {
                if(_attachmentDao == null) {
                    // A RoutingWorkResultDaoImpl serves AttachmentDao, while AttachmentDaoImpl
                    // serves conversationEntryCache(); the converter map keeps the same pairing.
                    _attachmentDao = new RoutingWorkResultDaoImpl(this);
                }
                return _attachmentDao;
            }
        }
    }

    /**
     * Called by Room during database initialization with the builder's configuration. The delegate
     * is built with version 14: RoomOpenHelper creates a new file at that version through
     * createAllTables(). For a file at another version it runs the configured migrations or, where
     * allowed, dropAllTables() followed by createAllTables().
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two strings passed after this callback belong to the callback. The first must match
        // the value written into room_master_table in createAllTables(). Schema changes touch the
        // SQL there, the expectations in onValidateSchema(), the table list in the tracker and
        // these strings together.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(14) {
            // Runs when a new database file is created, and again after dropAllTables() when a
            // destructive migration rebuilds the schema. SQLite lets a table name a foreign-key
            // parent that does not exist yet, so DatabaseParticipantMenu can be created before
            // DatabaseConversationEntry. Most statements carry IF NOT EXISTS, but both CREATE VIEW
            // statements lack it and fail if the view already exists.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Keyed by developerName. DatabaseConversation rows point at it with ON DELETE
                // CASCADE, so deleting a deployment deletes its conversations and, through their
                // cascades, their entries. ON UPDATE CASCADE rewrites the conversations'
                // developerName when this key changes.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDeployment` (`developerName` TEXT NOT NULL, `organizationId` TEXT NOT NULL, PRIMARY KEY(`developerName`))");
                // A participant row inserted without displayName gets 'User'. onValidateSchema()
                // expects the default text with its quotes, as "'User'".
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseParticipant` (`subject` TEXT NOT NULL, `isLocal` INTEGER NOT NULL, `app` TEXT, `role` TEXT, `context` TEXT, `displayName` TEXT NOT NULL DEFAULT 'User', PRIMARY KEY(`subject`))");
                // At most one row per entryId, because that column is both the key and the foreign
                // key. Deleting the DatabaseConversationEntry row removes this row once onOpen()
                // has enabled foreign keys.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseParticipantMenu` (`entryId` TEXT NOT NULL, PRIMARY KEY(`entryId`), FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // identifier is a BLOB key; DatabaseConversationEntry.conversationId and
                // DatabaseDorveNoField.conversationId are BLOB as well, so the same bytes match
                // across tables. lastActivityTimestamp becomes 0 when an insert omits it, and the
                // other nullable columns stay NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversation` (`identifier` BLOB NOT NULL, `developerName` TEXT NOT NULL, `createdAt` INTEGER, `inboundHighWatermarkEntryId` TEXT, `outboundHighWatermarkEntryId` TEXT, `lastActivityTimestamp` INTEGER NOT NULL DEFAULT 0, `dorveNoSubmissionTimestamp` INTEGER, `isTermsAndConditionsEnabled` INTEGER, `isTermsAndConditionsRequired` INTEGER, `label` TEXT, `isChecked` INTEGER, `errorType` TEXT, PRIMARY KEY(`identifier`), FOREIGN KEY(`developerName`) REFERENCES `DatabaseDeployment`(`developerName`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Indexes the foreign-key column, so SQLite can find a deployment's conversations
                // when a cascade from DatabaseDeployment runs, instead of scanning the table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversation_developerName` ON `DatabaseConversation` (`developerName`)");
                // Links conversations to participants, one row per (identifier, subject) pair. The
                // table declares no foreign keys, so deleting a conversation or a participant does
                // not remove its rows here.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationParticipantCrossRef` (`identifier` BLOB NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`identifier`, `subject`))");
                // Serves lookups by subject alone; the next index serves lookups by identifier
                // alone.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationParticipantCrossRef_subject` ON `DatabaseConversationParticipantCrossRef` (`subject`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationParticipantCrossRef_identifier` ON `DatabaseConversationParticipantCrossRef` (`identifier`)");
                // One row per (entryId, subject) pair. As in the conversation cross-reference
                // table there are no foreign keys, so rows stay after their entry or participant
                // is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationEntryParticipantCrossRef` (`entryId` TEXT NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`entryId`, `subject`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntryParticipantCrossRef_subject` ON `DatabaseConversationEntryParticipantCrossRef` (`subject`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntryParticipantCrossRef_entryId` ON `DatabaseConversationEntryParticipantCrossRef` (`entryId`)");
                // Keyed by (unitId, subject). unitId is matched against DatabaseEntries.unitId
                // only inside the DatabaseActiveParticipant view, not by a foreign key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseEntriesParticipantCrossRef` (`unitId` INTEGER NOT NULL, `subject` TEXT NOT NULL, PRIMARY KEY(`unitId`, `subject`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseEntriesParticipantCrossRef_subject` ON `DatabaseEntriesParticipantCrossRef` (`subject`)");
                // id is an INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases SQLite's
                // rowid, and an insert that leaves it out gets a rowid chosen by SQLite.
                // capabilitiesVersion falls back to the empty string when not supplied.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseNotificationToken` (`deviceId` TEXT NOT NULL, `deviceToken` TEXT NOT NULL, `appVersion` TEXT, `status` TEXT NOT NULL, `capabilitiesVersion` TEXT NOT NULL DEFAULT '', `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // The row's key is entryId, and conversationId must name an existing
                // DatabaseConversation.identifier while foreign keys are enforced. Deleting a
                // conversation removes its entries, and through their own cascades the
                // DatabaseMessage, DatabaseEntries, routing, unknown-entry and participant-menu
                // rows under them. The isDirty default is written as the keyword true;
                // onValidateSchema() expects that exact text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseConversationEntry` (`senderDisplayName` TEXT NOT NULL, `conversationId` BLOB NOT NULL, `identifier` TEXT NOT NULL, `entryType` TEXT NOT NULL, `transcriptedTimestamp` INTEGER, `timestamp` INTEGER NOT NULL, `status` INTEGER NOT NULL, `entryId` TEXT NOT NULL, `isDirty` INTEGER NOT NULL DEFAULT true, `errorMessage` TEXT, `errorCode` INTEGER, PRIMARY KEY(`entryId`), FOREIGN KEY(`conversationId`) REFERENCES `DatabaseConversation`(`identifier`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // SQLite treats NULLs as distinct in a unique index. Many entries of one
                // conversation may therefore have a null transcriptedTimestamp, but two entries of
                // the same conversation with the same non-null value, say 1000, make the second
                // write violate this index.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId_transcriptedTimestamp` ON `DatabaseConversationEntry` (`conversationId`, `transcriptedTimestamp`)");
                // identifier is unique only within a conversation: the same identifier may appear
                // once in each of two conversations.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId_identifier` ON `DatabaseConversationEntry` (`conversationId`, `identifier`)");
                // At most one message per conversation entry, since entryId is both key and
                // foreign key. Deleting the entry deletes its message, and that cascades on to the
                // attachment, rich-link, web-view, form-inputs, section, form-response and
                // carousel tables that reference DatabaseMessage.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseMessage` (`entryId` TEXT NOT NULL, `messageType` TEXT NOT NULL, `formatType` TEXT NOT NULL, `text` TEXT, `inReplyToMessageId` TEXT, `messageReason` TEXT, PRIMARY KEY(`entryId`), FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // The DatabaseChoicesResponse view later matches inReplyToMessageId against
                // DatabaseConversationEntry.identifier.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseMessage_entryId_inReplyToMessageId` ON `DatabaseMessage` (`entryId`, `inReplyToMessageId`)");
                // unitId is AUTOINCREMENT: SQLite records the highest value used in
                // sqlite_sequence and does not hand out ids of deleted rows again. Several rows
                // may share one entryId, and all of them go when that entry is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseEntries` (`entryId` TEXT NOT NULL, `operation` TEXT NOT NULL, `displayName` TEXT NOT NULL, `unitId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Lets the cascade from DatabaseConversationEntry find an entry's rows by entryId
                // without scanning the table.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseEntries_entryId` ON `DatabaseEntries` (`entryId`)");
                // Several routing results may belong to one entry through parentEntryId.
                // failureReason becomes the empty string when not supplied; isEWTRequested and
                // estimatedWaitTimeInSeconds may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRoutingResult` (`id` TEXT NOT NULL, `recordId` TEXT NOT NULL, `failureType` TEXT NOT NULL, `routingType` TEXT NOT NULL, `failureReason` TEXT NOT NULL DEFAULT '', `parentEntryId` TEXT NOT NULL, `isEWTRequested` INTEGER, `estimatedWaitTimeInSeconds` INTEGER, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRoutingResult_parentEntryId` ON `DatabaseRoutingResult` (`parentEntryId`)");
                // Same parent link and cascades as DatabaseRoutingResult, with workType as the
                // only column besides the keys.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRoutingWorkResult` (`id` TEXT NOT NULL, `workType` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRoutingWorkResult_parentEntryId` ON `DatabaseRoutingWorkResult` (`parentEntryId`)");
                // This table has no foreign key. Option rows are not removed when an entry or
                // message is deleted. optionValue is written with an explicit DEFAULT NULL, and
                // onValidateSchema() expects the text "NULL".
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseOptionItem` (`optionId` TEXT NOT NULL, `title` TEXT, `type` TEXT NOT NULL, `sortId` INTEGER NOT NULL, `optionValue` TEXT DEFAULT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`optionId`, `parentId`))");
                // One row per (entryId, optionId) and no foreign keys. The DatabaseChoicesResponse
                // view starts from these rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseOptionItemCrossRef` (`entryId` TEXT NOT NULL, `optionId` TEXT NOT NULL, PRIMARY KEY(`entryId`, `optionId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseOptionItemCrossRef_optionId` ON `DatabaseOptionItemCrossRef` (`optionId`)");
                // The key is (id, parentEntryId): one attachment id may appear under several
                // messages, but only once under each. The parent is DatabaseMessage, so with
                // enforcement on, an attachment can be inserted only for an entry that already has
                // a message row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseAttachment` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `url` TEXT, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`, `parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseAttachment_parentEntryId` ON `DatabaseAttachment` (`parentEntryId`)");
                // imageId alone is the primary key, so one imageId cannot be stored under two
                // different messages. The two indices created next cover parentEntryId alone and
                // the unique pair (parentEntryId, imageId).
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRichLink` (`imageId` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT NOT NULL, `assetUrl` TEXT NOT NULL, `mimeType` TEXT NOT NULL, `description` TEXT, `name` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`imageId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId` ON `DatabaseRichLink` (`parentEntryId`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId_imageId` ON `DatabaseRichLink` (`parentEntryId`, `imageId`)");
                // id alone is the key, as with rich links. queryParams and pathParams must be
                // present as text, while url and formattedUrl may be NULL.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseWebView` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `url` TEXT, `queryParams` TEXT NOT NULL, `pathParams` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, `formattedUrl` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId` ON `DatabaseWebView` (`parentEntryId`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId_id` ON `DatabaseWebView` (`parentEntryId`, `id`)");
                // The column order is quoted with backticks because ORDER is an SQL keyword;
                // hand-written queries on this table must quote it the same way. Rows are keyed by
                // (name, conversationId) and have no foreign key, so deleting a conversation
                // leaves them in place. isHidden defaults to the keyword false.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDorveNoField` (`name` TEXT NOT NULL, `order` INTEGER NOT NULL, `type` TEXT NOT NULL, `required` INTEGER NOT NULL, `maxLength` INTEGER NOT NULL, `userInput` TEXT NOT NULL, `errorType` TEXT NOT NULL, `isHidden` INTEGER NOT NULL DEFAULT false, `conversationId` BLOB NOT NULL, `display` TEXT NOT NULL, PRIMARY KEY(`name`, `conversationId`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseDorveNoField_conversationId` ON `DatabaseDorveNoField` (`conversationId`)");
                // One row per id, removed with its parent entry through the cascade on
                // parentEntryId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseUnknownEntry` (`id` TEXT NOT NULL, `parentEntryId` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseUnknownEntry_parentEntryId` ON `DatabaseUnknownEntry` (`parentEntryId`)");
                // At most one form-inputs row per message: parentEntryId is the key and refers to
                // DatabaseMessage.entryId.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormInputs` (`parentEntryId` TEXT NOT NULL, `formTitle` TEXT NOT NULL, `message` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // id is AUTOINCREMENT and is the parent key for the select, date-picker and text
                // input tables. A message may own several sections, each with its own id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSingleInputSection` (`parentEntryId` TEXT NOT NULL, `nextSectionInputId` TEXT, `submitForm` INTEGER, `sectionType` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseSingleInputSection_parentEntryId` ON `DatabaseSingleInputSection` (`parentEntryId`)");
                // The (id, parentSectionId) key allows the same input id in different sections.
                // The unique index created next limits a section to one select input row. That
                // index also lets DatabaseFormOptionItemCrossRef reference parentSectionId,
                // because SQLite requires a foreign key's parent columns to be the primary key or
                // to carry a unique index.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseSelectInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `multipleSelection` INTEGER NOT NULL, `selectedOptionIndex` INTEGER, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // If this index is dropped or made non-unique, writes to
                // DatabaseFormOptionItemCrossRef fail with a foreign-key mismatch error once
                // enforcement is on.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseSelectInput_parentSectionId` ON `DatabaseSelectInput` (`parentSectionId`)");
                // Unlike select inputs, a section may hold several date-picker rows, since its
                // parentSectionId index is not unique. The date columns are nullable text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseDatePickerInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `dateFormat` TEXT, `startDate` TEXT, `minimumDate` TEXT, `maximumDate` TEXT, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseDatePickerInput_parentSectionId` ON `DatabaseDatePickerInput` (`parentSectionId`)");
                // Also several rows per section, removed with the section. maximumCharacterCount
                // is a nullable integer; the other optional settings are nullable text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseTextInput` (`parentSectionId` INTEGER NOT NULL, `id` TEXT NOT NULL, `label` TEXT NOT NULL, `hintText` TEXT, `required` INTEGER, `textInputType` TEXT, `placeholder` TEXT, `prefixText` TEXT, `maximumCharacterCount` INTEGER, `textContentType` TEXT, `keyboardType` TEXT, `inputType` TEXT NOT NULL, PRIMARY KEY(`id`, `parentSectionId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSingleInputSection`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseTextInput_parentSectionId` ON `DatabaseTextInput` (`parentSectionId`)");
                // Links a select input, through its parentSectionId, to option parentId values.
                // Deleting the select input deletes its links.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormOptionItemCrossRef` (`parentSectionId` INTEGER NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`parentSectionId`, `parentId`), FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSelectInput`(`parentSectionId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemCrossRef_parentId` ON `DatabaseFormOptionItemCrossRef` (`parentId`)");
                // Refers to DatabaseInputValue, which is created further down. A selection row is
                // deleted with its input value.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormOptionItemSelectionCrossRef` (`id` INTEGER NOT NULL, `optionId` TEXT NOT NULL, PRIMARY KEY(`id`, `optionId`), FOREIGN KEY(`id`) REFERENCES `DatabaseInputValue`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemSelectionCrossRef_optionId` ON `DatabaseFormOptionItemSelectionCrossRef` (`optionId`)");
                // One response per message, and the parent of the error, record-result and
                // input-value tables below; deleting the message removes all of them through two
                // levels of cascade.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormResponse` (`parentEntryId` TEXT NOT NULL, `resultType` TEXT NOT NULL, `formTitle` TEXT, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // At most one error per form response, because parentEntryId is both key and
                // foreign key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseFormError` (`parentEntryId` TEXT NOT NULL, `errorType` TEXT NOT NULL, `errorMessage` TEXT NOT NULL, `errorCode` TEXT, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // At most one record result per form response, keyed the same way as the error
                // table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseRecordResult` (`parentEntryId` TEXT NOT NULL, `recordReferenceId` TEXT NOT NULL, `isCreated` INTEGER NOT NULL, `resultMessage` TEXT, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // id is AUTOINCREMENT. A response may have many input values, and each can be the
                // parent of DatabaseFormOptionItemSelectionCrossRef rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseInputValue` (`parentEntryId` TEXT NOT NULL, `inputValueType` TEXT NOT NULL, `inputValueId` TEXT NOT NULL, `inputValueLabel` TEXT, `valueType` TEXT, `value` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseFormResponse`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseInputValue_parentEntryId` ON `DatabaseInputValue` (`parentEntryId`)");
                // Carries only its key. DatabaseItemWithInteractions rows reference it, and it
                // references DatabaseMessage, so a message delete reaches the items through two
                // cascades.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCarousel` (`parentEntryId` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // itemId is AUTOINCREMENT and is the parent key for
                // DatabaseItemWithInteractionsCrossRef; a carousel may hold many items.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractions` (`parentEntryId` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `imageId` TEXT NOT NULL, `itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseCarousel`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractions_parentEntryId` ON `DatabaseItemWithInteractions` (`parentEntryId`)");
                // One row per (itemId, parentId), deleted with its item.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractionsCrossRef` (`itemId` INTEGER NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`itemId`, `parentId`), FOREIGN KEY(`itemId`) REFERENCES `DatabaseItemWithInteractions`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractionsCrossRef_parentId` ON `DatabaseItemWithInteractionsCrossRef` (`parentId`)");
                // For each conversation and participant subject, looks at the latest
                // ParticipantChanged entry and keeps the pair only when that entry's operation is
                // Add. SQLite fills a group's plain columns from the row holding
                // MAX(transcriptedTimestamp), so HAVING tests the newest change. Example: a
                // subject added at 10 and removed at 20 gives operation Remove and no row; another
                // add at 30 brings it back. The double-quoted ParticipantChanged and Add count as
                // string literals only because no joined column has those names.
                _db.execSQL("CREATE VIEW `DatabaseActiveParticipant` AS SELECT conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp FROM DatabaseEntriesParticipantCrossRef\n       \n        INNER JOIN(SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)\n            ON unitId = parentUnitId\n            \n            INNER JOIN(SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)\n            ON entryId = parentEntryId AND entryType = \"ParticipantChanged\"\n\n        GROUP BY conversationId, subject\n        HAVING operation = \"Add\"\n        ORDER BY transcriptedTimestamp ASC");
                // For each DatabaseOptionItemCrossRef row whose entry is a DatabaseMessage replying
                // to another entry, this gives the entryId of the entry replied to as
                // originalEntryId. Inner joins drop option rows whose entry has no DatabaseMessage
                // row, and rows whose inReplyToMessageId is null, because a null never compares
                // equal. The last join matches on identifier alone. Identifier is unique only
                // within a conversation (see the unique index on conversationId and identifier), so
                // every entry carrying that identifier yields its own row. This view also has no IF
                // NOT EXISTS. Its text is repeated verbatim in onValidateSchema(), so edit both
                // places together.
                _db.execSQL("CREATE VIEW `DatabaseChoicesResponse` AS SELECT DatabaseOptionItemCrossRef.entryId as entryId, DatabaseOptionItemCrossRef.optionId as optionId, originalEntryId FROM DatabaseOptionItemCrossRef \n        INNER JOIN(SELECT entryId as parentEntryId FROM DatabaseConversationEntry) ON entryId = parentEntryId\n            INNER JOIN(SELECT entryId as messageEntryId, inReplyToMessageId FROM DatabaseMessage) ON parentEntryId = messageEntryId\n            \n                INNER JOIN(SELECT entryId as originalEntryId, identifier FROM DatabaseConversationEntry) ON inReplyToMessageId = identifier");
                // Room reads this table when it opens the file and compares the stored identity
                // string with the expected one. IF NOT EXISTS keeps an existing table when this
                // method runs again.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row with this id, so running the step again
                // overwrites the stored string instead of failing. The string must equal the first
                // string passed after this callback to the RoomOpenHelper constructor; change the
                // two only together.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '13d41c8bae6348a1eb0dc9d498990c49')");
            }

            // Drops all 34 tables and both views. The callbacks in mCallbacks then get
            // onDestructiveMigration(_db), after the drops; a null list skips them.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // IF EXISTS lets the drops run on a file where some of these tables were never
                // created, such as one from an older schema.
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseDeployment`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseParticipant`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseParticipantMenu`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseConversation`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseConversationParticipantCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseConversationEntryParticipantCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseEntriesParticipantCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseNotificationToken`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseConversationEntry`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseEntries`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseRoutingResult`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseRoutingWorkResult`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseOptionItem`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseOptionItemCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseAttachment`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseRichLink`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseWebView`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseDorveNoField`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseUnknownEntry`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseFormInputs`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseSingleInputSection`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseSelectInput`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseDatePickerInput`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseTextInput`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseFormOptionItemCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseFormOptionItemSelectionCrossRef`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseFormResponse`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseFormError`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseRecordResult`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseInputValue`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseCarousel`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseItemWithInteractions`");
                _db.execSQL("DROP TABLE IF EXISTS `DatabaseItemWithInteractionsCrossRef`");
                // The views are dropped after the tables they read. SQLite permits that, because a
                // view's body is only resolved when the view is queried.
                _db.execSQL("DROP VIEW IF EXISTS `DatabaseActiveParticipant`");
                _db.execSQL("DROP VIEW IF EXISTS `DatabaseChoicesResponse`");
                // mCallbacks is the callback list registered with the builder, read from the
                // enclosing database when this method runs.
                final List<? extends RoomDatabase.Callback> _callbacks = CoreDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback callback : _callbacks) {
                        callback.onDestructiveMigration(_db);
                    }
                }
            }

            // Only forwards onCreate(_db) to each callback in mCallbacks, and does nothing when the
            // list is null.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                final List<? extends RoomDatabase.Callback> _callbacks = CoreDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback callback : _callbacks) {
                        callback.onCreate(_db);
                    }
                }
            }

            // Runs each time the helper opens the file, after any creation or migration has
            // finished.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored first, so that RoomDatabase methods relying on mDatabase, such as
                // isOpen(), work for the rest of this method and inside the callbacks.
                CoreDatabase_Impl.this.mDatabase = _db;
                // SQLite starts a connection with foreign-key enforcement off by default. Without
                // this, the cascades declared in createAllTables() would not fire and references
                // to missing rows would be accepted.
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Sets up Room's change tracking on this connection after foreign keys are on and
                // before any callback runs, so callbacks see a database with tracking in place.
                CoreDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // When mCallbacks is null the loop is skipped and the method ends after
                // internalInitInvalidationTracker(_db).
                final List<? extends RoomDatabase.Callback> _callbacks = CoreDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback callback : _callbacks) {
                        callback.onOpen(_db);
                    }
                }
            }

            // Empty: once the migrations and onValidateSchema() have run, no further step follows.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before the migrations run.
                // createAllTables() declares no FTS table.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares each table and view against the schema written in createAllTables(), in the
            // same order. The first mismatch returns false with a message naming the table's entity
            // class and showing the expected and found values. No later checks run after that. The
            // true result at the end is reached only when all 34 tables and both views match.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The arguments to each TableInfo.Column line up with the SQL in createAllTables().
                // They are: the column name, its declared type, true where the column is NOT NULL,
                // the column's place in the primary key (0 when outside it), and the DEFAULT text
                // exactly as written, or null when there is none. Example: PRIMARY
                // KEY(`identifier`, `subject`) gives identifier 1 and subject 2. Changing a column
                // in createAllTables() without changing its entry here makes this check fail on
                // databases created from the new SQL.
                final HashMap<String, TableInfo.Column> _columnsDatabaseDeployment = new HashMap<String, TableInfo.Column>(2);
                // developerName is the only key column, so it has position 1; organizationId is
                // outside the key, with position 0. The final argument is 1 for every column in
                // this method.
                _columnsDatabaseDeployment.put("developerName", new TableInfo.Column("developerName", "TEXT", true, 1, null, 1));
                _columnsDatabaseDeployment.put("organizationId", new TableInfo.Column("organizationId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseDeployment = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseDeployment = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseDeployment = new TableInfo("DatabaseDeployment", _columnsDatabaseDeployment, _foreignKeysDatabaseDeployment, _indicesDatabaseDeployment);
                // TableInfo.read builds the found side from SQLite's own listing of the table's
                // columns, foreign keys and indices. A table that does not exist reads with no
                // columns and fails the comparison.
                final TableInfo _existingDatabaseDeployment = TableInfo.read(_db, "DatabaseDeployment");
                // The columns sit in a HashMap, so neither the map's order nor the column order in
                // the SQL affects the comparison; name, type, nullability, key position and
                // default do.
                if (!_infoDatabaseDeployment.equals(_existingDatabaseDeployment)) {
                    // RoomOpenHelper turns a false result into an exception carrying this text, so
                    // the open fails and later tables are not checked.
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseDeployment(com.salesforce.android.smi.core.internal.data.local.dto.DatabaseDeployment).\n"
                            + " Expected:\n" + _infoDatabaseDeployment + "\n"
                            + " Found:\n" + _existingDatabaseDeployment);
                }
                // Six columns with subject as the only key. app, role and context are nullable
                // (false), and displayName is NOT NULL with its default. A table built without
                // that DEFAULT clause fails here even if every other column matches.
                final HashMap<String, TableInfo.Column> _columnsDatabaseParticipant = new HashMap<String, TableInfo.Column>(6);
                _columnsDatabaseParticipant.put("subject", new TableInfo.Column("subject", "TEXT", true, 1, null, 1));
                _columnsDatabaseParticipant.put("isLocal", new TableInfo.Column("isLocal", "INTEGER", true, 0, null, 1));
                _columnsDatabaseParticipant.put("app", new TableInfo.Column("app", "TEXT", false, 0, null, 1));
                _columnsDatabaseParticipant.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, 1));
                _columnsDatabaseParticipant.put("context", new TableInfo.Column("context", "TEXT", false, 0, null, 1));
                _columnsDatabaseParticipant.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, "'User'", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseParticipant = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseParticipant = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseParticipant = new TableInfo("DatabaseParticipant", _columnsDatabaseParticipant, _foreignKeysDatabaseParticipant, _indicesDatabaseParticipant);
                final TableInfo _existingDatabaseParticipant = TableInfo.read(_db, "DatabaseParticipant");
                if (!_infoDatabaseParticipant.equals(_existingDatabaseParticipant)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseParticipant(com.salesforce.android.smi.core.internal.data.local.dto.DatabaseParticipant).\n"
                            + " Expected:\n" + _infoDatabaseParticipant + "\n"
                            + " Found:\n" + _existingDatabaseParticipant);
                }
                // The foreign-key arguments are: parent table, ON DELETE action, ON UPDATE action,
                // child columns, parent columns. Here entryId refers to
                // DatabaseConversationEntry.entryId with CASCADE for both actions.
                final HashMap<String, TableInfo.Column> _columnsDatabaseParticipantMenu = new HashMap<String, TableInfo.Column>(1);
                _columnsDatabaseParticipantMenu.put("entryId", new TableInfo.Column("entryId", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseParticipantMenu = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseParticipantMenu.add(new TableInfo.ForeignKey("DatabaseConversationEntry", "CASCADE", "CASCADE", Arrays.asList("entryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseParticipantMenu = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseParticipantMenu = new TableInfo("DatabaseParticipantMenu", _columnsDatabaseParticipantMenu, _foreignKeysDatabaseParticipantMenu, _indicesDatabaseParticipantMenu);
                final TableInfo _existingDatabaseParticipantMenu = TableInfo.read(_db, "DatabaseParticipantMenu");
                if (!_infoDatabaseParticipantMenu.equals(_existingDatabaseParticipantMenu)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseParticipantMenu(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseParticipantMenu).\n"
                            + " Expected:\n" + _infoDatabaseParticipantMenu + "\n"
                            + " Found:\n" + _existingDatabaseParticipantMenu);
                }
                // Twelve columns, matching the CREATE statement; lastActivityTimestamp is the only
                // one with a default, compared as the text 0. An index entry gives name, unique
                // flag, columns and sort orders; ASC is expected because the SQL states no order.
                final HashMap<String, TableInfo.Column> _columnsDatabaseConversation = new HashMap<String, TableInfo.Column>(12);
                _columnsDatabaseConversation.put("identifier", new TableInfo.Column("identifier", "BLOB", true, 1, null, 1));
                _columnsDatabaseConversation.put("developerName", new TableInfo.Column("developerName", "TEXT", true, 0, null, 1));
                _columnsDatabaseConversation.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
                _columnsDatabaseConversation.put("inboundHighWatermarkEntryId", new TableInfo.Column("inboundHighWatermarkEntryId", "TEXT", false, 0, null, 1));
                _columnsDatabaseConversation.put("outboundHighWatermarkEntryId", new TableInfo.Column("outboundHighWatermarkEntryId", "TEXT", false, 0, null, 1));
                _columnsDatabaseConversation.put("lastActivityTimestamp", new TableInfo.Column("lastActivityTimestamp", "INTEGER", true, 0, "0", 1));
                _columnsDatabaseConversation.put("dorveNoSubmissionTimestamp", new TableInfo.Column("dorveNoSubmissionTimestamp", "INTEGER", false, 0, null, 1));
                _columnsDatabaseConversation.put("isTermsAndConditionsEnabled", new TableInfo.Column("isTermsAndConditionsEnabled", "INTEGER", false, 0, null, 1));
                _columnsDatabaseConversation.put("isTermsAndConditionsRequired", new TableInfo.Column("isTermsAndConditionsRequired", "INTEGER", false, 0, null, 1));
                _columnsDatabaseConversation.put("label", new TableInfo.Column("label", "TEXT", false, 0, null, 1));
                _columnsDatabaseConversation.put("isChecked", new TableInfo.Column("isChecked", "INTEGER", false, 0, null, 1));
                _columnsDatabaseConversation.put("errorType", new TableInfo.Column("errorType", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseConversation = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseConversation.add(new TableInfo.ForeignKey("DatabaseDeployment", "CASCADE", "CASCADE", Arrays.asList("developerName"), Arrays.asList("developerName")));
                final HashSet<TableInfo.Index> _indicesDatabaseConversation = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseConversation.add(new TableInfo.Index("index_DatabaseConversation_developerName", false, Arrays.asList("developerName"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseConversation = new TableInfo("DatabaseConversation", _columnsDatabaseConversation, _foreignKeysDatabaseConversation, _indicesDatabaseConversation);
                final TableInfo _existingDatabaseConversation = TableInfo.read(_db, "DatabaseConversation");
                if (!_infoDatabaseConversation.equals(_existingDatabaseConversation)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseConversation(com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversation).\n"
                            + " Expected:\n" + _infoDatabaseConversation + "\n"
                            + " Found:\n" + _existingDatabaseConversation);
                }
                // Both key columns are described, with positions 1 and 2, and each single-column
                // index is expected separately. The foreign-key set is empty because the table
                // declares none.
                final HashMap<String, TableInfo.Column> _columnsDatabaseConversationParticipantCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsDatabaseConversationParticipantCrossRef.put("identifier", new TableInfo.Column("identifier", "BLOB", true, 1, null, 1));
                _columnsDatabaseConversationParticipantCrossRef.put("subject", new TableInfo.Column("subject", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseConversationParticipantCrossRef = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseConversationParticipantCrossRef = new HashSet<TableInfo.Index>(2);
                _indicesDatabaseConversationParticipantCrossRef.add(new TableInfo.Index("index_DatabaseConversationParticipantCrossRef_subject", false, Arrays.asList("subject"), Arrays.asList("ASC")));
                _indicesDatabaseConversationParticipantCrossRef.add(new TableInfo.Index("index_DatabaseConversationParticipantCrossRef_identifier", false, Arrays.asList("identifier"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseConversationParticipantCrossRef = new TableInfo("DatabaseConversationParticipantCrossRef", _columnsDatabaseConversationParticipantCrossRef, _foreignKeysDatabaseConversationParticipantCrossRef, _indicesDatabaseConversationParticipantCrossRef);
                final TableInfo _existingDatabaseConversationParticipantCrossRef = TableInfo.read(_db, "DatabaseConversationParticipantCrossRef");
                if (!_infoDatabaseConversationParticipantCrossRef.equals(_existingDatabaseConversationParticipantCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseConversationParticipantCrossRef(com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationParticipantCrossRef).\n"
                            + " Expected:\n" + _infoDatabaseConversationParticipantCrossRef + "\n"
                            + " Found:\n" + _existingDatabaseConversationParticipantCrossRef);
                }
                // Same shape as the conversation cross-reference check, with entryId in place of
                // identifier and its own two indices.
                final HashMap<String, TableInfo.Column> _columnsDatabaseConversationEntryParticipantCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsDatabaseConversationEntryParticipantCrossRef.put("entryId", new TableInfo.Column("entryId", "TEXT", true, 1, null, 1));
                _columnsDatabaseConversationEntryParticipantCrossRef.put("subject", new TableInfo.Column("subject", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseConversationEntryParticipantCrossRef = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseConversationEntryParticipantCrossRef = new HashSet<TableInfo.Index>(2);
                _indicesDatabaseConversationEntryParticipantCrossRef.add(new TableInfo.Index("index_DatabaseConversationEntryParticipantCrossRef_subject", false, Arrays.asList("subject"), Arrays.asList("ASC")));
                _indicesDatabaseConversationEntryParticipantCrossRef.add(new TableInfo.Index("index_DatabaseConversationEntryParticipantCrossRef_entryId", false, Arrays.asList("entryId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseConversationEntryParticipantCrossRef = new TableInfo("DatabaseConversationEntryParticipantCrossRef", _columnsDatabaseConversationEntryParticipantCrossRef, _foreignKeysDatabaseConversationEntryParticipantCrossRef, _indicesDatabaseConversationEntryParticipantCrossRef);
                final TableInfo _existingDatabaseConversationEntryParticipantCrossRef = TableInfo.read(_db, "DatabaseConversationEntryParticipantCrossRef");
                if (!_infoDatabaseConversationEntryParticipantCrossRef.equals(_existingDatabaseConversationEntryParticipantCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseConversationEntryParticipantCrossRef(com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseConversationEntryParticipantCrossRef).\n"
                            + " Expected:\n" + _infoDatabaseConversationEntryParticipantCrossRef + "\n"
                            + " Found:\n" + _existingDatabaseConversationEntryParticipantCrossRef);
                }
                // unitId is an INTEGER key column at position 1 and subject is at 2. Only the
                // subject index is expected, as created in createAllTables().
                final HashMap<String, TableInfo.Column> _columnsDatabaseEntriesParticipantCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsDatabaseEntriesParticipantCrossRef.put("unitId", new TableInfo.Column("unitId", "INTEGER", true, 1, null, 1));
                _columnsDatabaseEntriesParticipantCrossRef.put("subject", new TableInfo.Column("subject", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseEntriesParticipantCrossRef = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseEntriesParticipantCrossRef = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseEntriesParticipantCrossRef.add(new TableInfo.Index("index_DatabaseEntriesParticipantCrossRef_subject", false, Arrays.asList("subject"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseEntriesParticipantCrossRef = new TableInfo("DatabaseEntriesParticipantCrossRef", _columnsDatabaseEntriesParticipantCrossRef, _foreignKeysDatabaseEntriesParticipantCrossRef, _indicesDatabaseEntriesParticipantCrossRef);
                final TableInfo _existingDatabaseEntriesParticipantCrossRef = TableInfo.read(_db, "DatabaseEntriesParticipantCrossRef");
                if (!_infoDatabaseEntriesParticipantCrossRef.equals(_existingDatabaseEntriesParticipantCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseEntriesParticipantCrossRef(com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseEntriesParticipantCrossRef).\n"
                            + " Expected:\n" + _infoDatabaseEntriesParticipantCrossRef + "\n"
                            + " Found:\n" + _existingDatabaseEntriesParticipantCrossRef);
                }
                // capabilitiesVersion expects the default text '' (two single quotes), the
                // empty-string literal as written in the SQL; id is the single key column.
                final HashMap<String, TableInfo.Column> _columnsDatabaseNotificationToken = new HashMap<String, TableInfo.Column>(6);
                _columnsDatabaseNotificationToken.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 0, null, 1));
                _columnsDatabaseNotificationToken.put("deviceToken", new TableInfo.Column("deviceToken", "TEXT", true, 0, null, 1));
                _columnsDatabaseNotificationToken.put("appVersion", new TableInfo.Column("appVersion", "TEXT", false, 0, null, 1));
                _columnsDatabaseNotificationToken.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsDatabaseNotificationToken.put("capabilitiesVersion", new TableInfo.Column("capabilitiesVersion", "TEXT", true, 0, "''", 1));
                _columnsDatabaseNotificationToken.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseNotificationToken = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseNotificationToken = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseNotificationToken = new TableInfo("DatabaseNotificationToken", _columnsDatabaseNotificationToken, _foreignKeysDatabaseNotificationToken, _indicesDatabaseNotificationToken);
                final TableInfo _existingDatabaseNotificationToken = TableInfo.read(_db, "DatabaseNotificationToken");
                if (!_infoDatabaseNotificationToken.equals(_existingDatabaseNotificationToken)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseNotificationToken(com.salesforce.android.smi.core.internal.data.local.dto.DatabaseNotificationToken).\n"
                            + " Expected:\n" + _infoDatabaseNotificationToken + "\n"
                            + " Found:\n" + _existingDatabaseNotificationToken);
                }
                // The isDirty default is compared as the text true. Both unique indices list two
                // columns in order, so swapping the column order in the SQL would produce a
                // mismatch.
                final HashMap<String, TableInfo.Column> _columnsDatabaseConversationEntry = new HashMap<String, TableInfo.Column>(11);
                _columnsDatabaseConversationEntry.put("senderDisplayName", new TableInfo.Column("senderDisplayName", "TEXT", true, 0, null, 1));
                _columnsDatabaseConversationEntry.put("conversationId", new TableInfo.Column("conversationId", "BLOB", true, 0, null, 1));
                _columnsDatabaseConversationEntry.put("identifier", new TableInfo.Column("identifier", "TEXT", true, 0, null, 1));
                _columnsDatabaseConversationEntry.put("entryType", new TableInfo.Column("entryType", "TEXT", true, 0, null, 1));
                _columnsDatabaseConversationEntry.put("transcriptedTimestamp", new TableInfo.Column("transcriptedTimestamp", "INTEGER", false, 0, null, 1));
                _columnsDatabaseConversationEntry.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                _columnsDatabaseConversationEntry.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsDatabaseConversationEntry.put("entryId", new TableInfo.Column("entryId", "TEXT", true, 1, null, 1));
                _columnsDatabaseConversationEntry.put("isDirty", new TableInfo.Column("isDirty", "INTEGER", true, 0, "true", 1));
                _columnsDatabaseConversationEntry.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0, null, 1));
                _columnsDatabaseConversationEntry.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseConversationEntry = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseConversationEntry.add(new TableInfo.ForeignKey("DatabaseConversation", "CASCADE", "CASCADE", Arrays.asList("conversationId"), Arrays.asList("identifier")));
                final HashSet<TableInfo.Index> _indicesDatabaseConversationEntry = new HashSet<TableInfo.Index>(2);
                _indicesDatabaseConversationEntry.add(new TableInfo.Index("index_DatabaseConversationEntry_conversationId_transcriptedTimestamp", true, Arrays.asList("conversationId", "transcriptedTimestamp"), Arrays.asList("ASC", "ASC")));
                _indicesDatabaseConversationEntry.add(new TableInfo.Index("index_DatabaseConversationEntry_conversationId_identifier", true, Arrays.asList("conversationId", "identifier"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoDatabaseConversationEntry = new TableInfo("DatabaseConversationEntry", _columnsDatabaseConversationEntry, _foreignKeysDatabaseConversationEntry, _indicesDatabaseConversationEntry);
                final TableInfo _existingDatabaseConversationEntry = TableInfo.read(_db, "DatabaseConversationEntry");
                if (!_infoDatabaseConversationEntry.equals(_existingDatabaseConversationEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseConversationEntry(com.salesforce.android.smi.core.internal.data.local.dto.DatabaseConversationEntry).\n"
                            + " Expected:\n" + _infoDatabaseConversationEntry + "\n"
                            + " Found:\n" + _existingDatabaseConversationEntry);
                }
                // Six columns, keyed and linked by entryId. The unique index expects entryId
                // before inReplyToMessageId.
                final HashMap<String, TableInfo.Column> _columnsDatabaseMessage = new HashMap<String, TableInfo.Column>(6);
                _columnsDatabaseMessage.put("entryId", new TableInfo.Column("entryId", "TEXT", true, 1, null, 1));
                _columnsDatabaseMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", true, 0, null, 1));
                _columnsDatabaseMessage.put("formatType", new TableInfo.Column("formatType", "TEXT", true, 0, null, 1));
                _columnsDatabaseMessage.put("text", new TableInfo.Column("text", "TEXT", false, 0, null, 1));
                _columnsDatabaseMessage.put("inReplyToMessageId", new TableInfo.Column("inReplyToMessageId", "TEXT", false, 0, null, 1));
                _columnsDatabaseMessage.put("messageReason", new TableInfo.Column("messageReason", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseMessage = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseMessage.add(new TableInfo.ForeignKey("DatabaseConversationEntry", "CASCADE", "CASCADE", Arrays.asList("entryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseMessage = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseMessage.add(new TableInfo.Index("index_DatabaseMessage_entryId_inReplyToMessageId", true, Arrays.asList("entryId", "inReplyToMessageId"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoDatabaseMessage = new TableInfo("DatabaseMessage", _columnsDatabaseMessage, _foreignKeysDatabaseMessage, _indicesDatabaseMessage);
                final TableInfo _existingDatabaseMessage = TableInfo.read(_db, "DatabaseMessage");
                if (!_infoDatabaseMessage.equals(_existingDatabaseMessage)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseMessage(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.DatabaseMessage).\n"
                            + " Expected:\n" + _infoDatabaseMessage + "\n"
                            + " Found:\n" + _existingDatabaseMessage);
                }
                // unitId is key position 1 even though it is declared last in the SQL; only the
                // key position matters here, not where the column appears. AUTOINCREMENT is not
                // described by TableInfo, so that keyword takes no part in the check.
                final HashMap<String, TableInfo.Column> _columnsDatabaseEntries = new HashMap<String, TableInfo.Column>(4);
                _columnsDatabaseEntries.put("entryId", new TableInfo.Column("entryId", "TEXT", true, 0, null, 1));
                _columnsDatabaseEntries.put("operation", new TableInfo.Column("operation", "TEXT", true, 0, null, 1));
                _columnsDatabaseEntries.put("displayName", new TableInfo.Column("displayName", "TEXT", true, 0, null, 1));
                _columnsDatabaseEntries.put("unitId", new TableInfo.Column("unitId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseEntries = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseEntries.add(new TableInfo.ForeignKey("DatabaseConversationEntry", "CASCADE", "CASCADE", Arrays.asList("entryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseEntries = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseEntries.add(new TableInfo.Index("index_DatabaseEntries_entryId", false, Arrays.asList("entryId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseEntries = new TableInfo("DatabaseEntries", _columnsDatabaseEntries, _foreignKeysDatabaseEntries, _indicesDatabaseEntries);
                final TableInfo _existingDatabaseEntries = TableInfo.read(_db, "DatabaseEntries");
                if (!_infoDatabaseEntries.equals(_existingDatabaseEntries)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseEntries(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseEntries).\n"
                            + " Expected:\n" + _infoDatabaseEntries + "\n"
                            + " Found:\n" + _existingDatabaseEntries);
                }
                // failureReason expects the default '' and is NOT NULL; isEWTRequested and
                // estimatedWaitTimeInSeconds are expected nullable. The foreign key maps
                // parentEntryId to entryId.
                final HashMap<String, TableInfo.Column> _columnsDatabaseRoutingResult = new HashMap<String, TableInfo.Column>(8);
                _columnsDatabaseRoutingResult.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseRoutingResult.put("recordId", new TableInfo.Column("recordId", "TEXT", true, 0, null, 1));
                _columnsDatabaseRoutingResult.put("failureType", new TableInfo.Column("failureType", "TEXT", true, 0, null, 1));
                _columnsDatabaseRoutingResult.put("routingType", new TableInfo.Column("routingType", "TEXT", true, 0, null, 1));
                _columnsDatabaseRoutingResult.put("failureReason", new TableInfo.Column("failureReason", "TEXT", true, 0, "''", 1));
                _columnsDatabaseRoutingResult.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 0, null, 1));
                _columnsDatabaseRoutingResult.put("isEWTRequested", new TableInfo.Column("isEWTRequested", "INTEGER", false, 0, null, 1));
                _columnsDatabaseRoutingResult.put("estimatedWaitTimeInSeconds", new TableInfo.Column("estimatedWaitTimeInSeconds", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseRoutingResult = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseRoutingResult.add(new TableInfo.ForeignKey("DatabaseConversationEntry", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseRoutingResult = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseRoutingResult.add(new TableInfo.Index("index_DatabaseRoutingResult_parentEntryId", false, Arrays.asList("parentEntryId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseRoutingResult = new TableInfo("DatabaseRoutingResult", _columnsDatabaseRoutingResult, _foreignKeysDatabaseRoutingResult, _indicesDatabaseRoutingResult);
                final TableInfo _existingDatabaseRoutingResult = TableInfo.read(_db, "DatabaseRoutingResult");
                if (!_infoDatabaseRoutingResult.equals(_existingDatabaseRoutingResult)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseRoutingResult(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingResult).\n"
                            + " Expected:\n" + _infoDatabaseRoutingResult + "\n"
                            + " Found:\n" + _existingDatabaseRoutingResult);
                }
                // Three NOT NULL text columns; the foreign key and the parentEntryId index mirror
                // those of DatabaseRoutingResult.
                final HashMap<String, TableInfo.Column> _columnsDatabaseRoutingWorkResult = new HashMap<String, TableInfo.Column>(3);
                _columnsDatabaseRoutingWorkResult.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseRoutingWorkResult.put("workType", new TableInfo.Column("workType", "TEXT", true, 0, null, 1));
                _columnsDatabaseRoutingWorkResult.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseRoutingWorkResult = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseRoutingWorkResult.add(new TableInfo.ForeignKey("DatabaseConversationEntry", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseRoutingWorkResult = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseRoutingWorkResult.add(new TableInfo.Index("index_DatabaseRoutingWorkResult_parentEntryId", false, Arrays.asList("parentEntryId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseRoutingWorkResult = new TableInfo("DatabaseRoutingWorkResult", _columnsDatabaseRoutingWorkResult, _foreignKeysDatabaseRoutingWorkResult, _indicesDatabaseRoutingWorkResult);
                final TableInfo _existingDatabaseRoutingWorkResult = TableInfo.read(_db, "DatabaseRoutingWorkResult");
                if (!_infoDatabaseRoutingWorkResult.equals(_existingDatabaseRoutingWorkResult)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseRoutingWorkResult(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseRoutingWorkResult).\n"
                            + " Expected:\n" + _infoDatabaseRoutingWorkResult + "\n"
                            + " Found:\n" + _existingDatabaseRoutingWorkResult);
                }
                // Composite key, with optionId at 1 and parentId at 2 as in PRIMARY KEY(optionId,
                // parentId). No foreign keys or indices are expected.
                final HashMap<String, TableInfo.Column> _columnsDatabaseOptionItem = new HashMap<String, TableInfo.Column>(6);
                _columnsDatabaseOptionItem.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 1, null, 1));
                _columnsDatabaseOptionItem.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsDatabaseOptionItem.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsDatabaseOptionItem.put("sortId", new TableInfo.Column("sortId", "INTEGER", true, 0, null, 1));
                _columnsDatabaseOptionItem.put("optionValue", new TableInfo.Column("optionValue", "TEXT", false, 0, "NULL", 1));
                _columnsDatabaseOptionItem.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseOptionItem = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseOptionItem = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseOptionItem = new TableInfo("DatabaseOptionItem", _columnsDatabaseOptionItem, _foreignKeysDatabaseOptionItem, _indicesDatabaseOptionItem);
                final TableInfo _existingDatabaseOptionItem = TableInfo.read(_db, "DatabaseOptionItem");
                if (!_infoDatabaseOptionItem.equals(_existingDatabaseOptionItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseOptionItem(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseOptionItem).\n"
                            + " Expected:\n" + _infoDatabaseOptionItem + "\n"
                            + " Found:\n" + _existingDatabaseOptionItem);
                }
                // The key pair (entryId, optionId) and one optionId index; no foreign keys,
                // matching the SQL.
                final HashMap<String, TableInfo.Column> _columnsDatabaseOptionItemCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsDatabaseOptionItemCrossRef.put("entryId", new TableInfo.Column("entryId", "TEXT", true, 1, null, 1));
                _columnsDatabaseOptionItemCrossRef.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseOptionItemCrossRef = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseOptionItemCrossRef = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseOptionItemCrossRef.add(new TableInfo.Index("index_DatabaseOptionItemCrossRef_optionId", false, Arrays.asList("optionId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseOptionItemCrossRef = new TableInfo("DatabaseOptionItemCrossRef", _columnsDatabaseOptionItemCrossRef, _foreignKeysDatabaseOptionItemCrossRef, _indicesDatabaseOptionItemCrossRef);
                final TableInfo _existingDatabaseOptionItemCrossRef = TableInfo.read(_db, "DatabaseOptionItemCrossRef");
                if (!_infoDatabaseOptionItemCrossRef.equals(_existingDatabaseOptionItemCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseOptionItemCrossRef(com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseOptionItemCrossRef).\n"
                            + " Expected:\n" + _infoDatabaseOptionItemCrossRef + "\n"
                            + " Found:\n" + _existingDatabaseOptionItemCrossRef);
                }
                // parentEntryId is key position 2 and also has its own index. The foreign key
                // points at DatabaseMessage, not at DatabaseConversationEntry.
                final HashMap<String, TableInfo.Column> _columnsDatabaseAttachment = new HashMap<String, TableInfo.Column>(5);
                _columnsDatabaseAttachment.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseAttachment.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsDatabaseAttachment.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
                _columnsDatabaseAttachment.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsDatabaseAttachment.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseAttachment = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseAttachment.add(new TableInfo.ForeignKey("DatabaseMessage", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseAttachment = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseAttachment.add(new TableInfo.Index("index_DatabaseAttachment_parentEntryId", false, Arrays.asList("parentEntryId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseAttachment = new TableInfo("DatabaseAttachment", _columnsDatabaseAttachment, _foreignKeysDatabaseAttachment, _indicesDatabaseAttachment);
                final TableInfo _existingDatabaseAttachment = TableInfo.read(_db, "DatabaseAttachment");
                if (!_infoDatabaseAttachment.equals(_existingDatabaseAttachment)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseAttachment(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseAttachment).\n"
                            + " Expected:\n" + _infoDatabaseAttachment + "\n"
                            + " Found:\n" + _existingDatabaseAttachment);
                }
                // imageId alone is the key. Two indices are expected: a plain one on parentEntryId
                // and a unique one on (parentEntryId, imageId).
                final HashMap<String, TableInfo.Column> _columnsDatabaseRichLink = new HashMap<String, TableInfo.Column>(8);
                _columnsDatabaseRichLink.put("imageId", new TableInfo.Column("imageId", "TEXT", true, 1, null, 1));
                _columnsDatabaseRichLink.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsDatabaseRichLink.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsDatabaseRichLink.put("assetUrl", new TableInfo.Column("assetUrl", "TEXT", true, 0, null, 1));
                _columnsDatabaseRichLink.put("mimeType", new TableInfo.Column("mimeType", "TEXT", true, 0, null, 1));
                _columnsDatabaseRichLink.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsDatabaseRichLink.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsDatabaseRichLink.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseRichLink = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseRichLink.add(new TableInfo.ForeignKey("DatabaseMessage", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseRichLink = new HashSet<TableInfo.Index>(2);
                _indicesDatabaseRichLink.add(new TableInfo.Index("index_DatabaseRichLink_parentEntryId", false, Arrays.asList("parentEntryId"), Arrays.asList("ASC")));
                _indicesDatabaseRichLink.add(new TableInfo.Index("index_DatabaseRichLink_parentEntryId_imageId", true, Arrays.asList("parentEntryId", "imageId"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoDatabaseRichLink = new TableInfo("DatabaseRichLink", _columnsDatabaseRichLink, _foreignKeysDatabaseRichLink, _indicesDatabaseRichLink);
                final TableInfo _existingDatabaseRichLink = TableInfo.read(_db, "DatabaseRichLink");
                if (!_infoDatabaseRichLink.equals(_existingDatabaseRichLink)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseRichLink(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseRichLink).\n"
                            + " Expected:\n" + _infoDatabaseRichLink + "\n"
                            + " Found:\n" + _existingDatabaseRichLink);
                }
                // Seven columns with id as the key; url and formattedUrl nullable. As with rich
                // links, one plain and one unique index are expected.
                final HashMap<String, TableInfo.Column> _columnsDatabaseWebView = new HashMap<String, TableInfo.Column>(7);
                _columnsDatabaseWebView.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseWebView.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsDatabaseWebView.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
                _columnsDatabaseWebView.put("queryParams", new TableInfo.Column("queryParams", "TEXT", true, 0, null, 1));
                _columnsDatabaseWebView.put("pathParams", new TableInfo.Column("pathParams", "TEXT", true, 0, null, 1));
                _columnsDatabaseWebView.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 0, null, 1));
                _columnsDatabaseWebView.put("formattedUrl", new TableInfo.Column("formattedUrl", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseWebView = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseWebView.add(new TableInfo.ForeignKey("DatabaseMessage", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseWebView = new HashSet<TableInfo.Index>(2);
                _indicesDatabaseWebView.add(new TableInfo.Index("index_DatabaseWebView_parentEntryId", false, Arrays.asList("parentEntryId"), Arrays.asList("ASC")));
                _indicesDatabaseWebView.add(new TableInfo.Index("index_DatabaseWebView_parentEntryId_id", true, Arrays.asList("parentEntryId", "id"), Arrays.asList("ASC", "ASC")));
                final TableInfo _infoDatabaseWebView = new TableInfo("DatabaseWebView", _columnsDatabaseWebView, _foreignKeysDatabaseWebView, _indicesDatabaseWebView);
                final TableInfo _existingDatabaseWebView = TableInfo.read(_db, "DatabaseWebView");
                if (!_infoDatabaseWebView.equals(_existingDatabaseWebView)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseWebView(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseWebView).\n"
                            + " Expected:\n" + _infoDatabaseWebView + "\n"
                            + " Found:\n" + _existingDatabaseWebView);
                }
                // isHidden expects the default text false and conversationId is key position 2.
                // The column is named order with no backticks here, since only its name is
                // compared.
                final HashMap<String, TableInfo.Column> _columnsDatabaseDorveNoField = new HashMap<String, TableInfo.Column>(10);
                _columnsDatabaseDorveNoField.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
                _columnsDatabaseDorveNoField.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, 1));
                _columnsDatabaseDorveNoField.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsDatabaseDorveNoField.put("required", new TableInfo.Column("required", "INTEGER", true, 0, null, 1));
                _columnsDatabaseDorveNoField.put("maxLength", new TableInfo.Column("maxLength", "INTEGER", true, 0, null, 1));
                _columnsDatabaseDorveNoField.put("userInput", new TableInfo.Column("userInput", "TEXT", true, 0, null, 1));
                _columnsDatabaseDorveNoField.put("errorType", new TableInfo.Column("errorType", "TEXT", true, 0, null, 1));
                _columnsDatabaseDorveNoField.put("isHidden", new TableInfo.Column("isHidden", "INTEGER", true, 0, "false", 1));
                _columnsDatabaseDorveNoField.put("conversationId", new TableInfo.Column("conversationId", "BLOB", true, 2, null, 1));
                _columnsDatabaseDorveNoField.put("display", new TableInfo.Column("display", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseDorveNoField = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDatabaseDorveNoField = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseDorveNoField.add(new TableInfo.Index("index_DatabaseDorveNoField_conversationId", false, Arrays.asList("conversationId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseDorveNoField = new TableInfo("DatabaseDorveNoField", _columnsDatabaseDorveNoField, _foreignKeysDatabaseDorveNoField, _indicesDatabaseDorveNoField);
                final TableInfo _existingDatabaseDorveNoField = TableInfo.read(_db, "DatabaseDorveNoField");
                if (!_infoDatabaseDorveNoField.equals(_existingDatabaseDorveNoField)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseDorveNoField(com.salesforce.android.smi.core.internal.data.local.dto.DatabaseDorveNoField).\n"
                            + " Expected:\n" + _infoDatabaseDorveNoField + "\n"
                            + " Found:\n" + _existingDatabaseDorveNoField);
                }
                // Two columns; the cascade links parentEntryId to
                // DatabaseConversationEntry.entryId, and an index covers parentEntryId.
                final HashMap<String, TableInfo.Column> _columnsDatabaseUnknownEntry = new HashMap<String, TableInfo.Column>(2);
                _columnsDatabaseUnknownEntry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseUnknownEntry.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseUnknownEntry = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseUnknownEntry.add(new TableInfo.ForeignKey("DatabaseConversationEntry", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseUnknownEntry = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseUnknownEntry.add(new TableInfo.Index("index_DatabaseUnknownEntry_parentEntryId", false, Arrays.asList("parentEntryId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseUnknownEntry = new TableInfo("DatabaseUnknownEntry", _columnsDatabaseUnknownEntry, _foreignKeysDatabaseUnknownEntry, _indicesDatabaseUnknownEntry);
                final TableInfo _existingDatabaseUnknownEntry = TableInfo.read(_db, "DatabaseUnknownEntry");
                if (!_infoDatabaseUnknownEntry.equals(_existingDatabaseUnknownEntry)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseUnknownEntry(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.event.DatabaseUnknownEntry).\n"
                            + " Expected:\n" + _infoDatabaseUnknownEntry + "\n"
                            + " Found:\n" + _existingDatabaseUnknownEntry);
                }
                // parentEntryId is both the single key and the foreign-key column; no index is
                // expected beyond the key.
                final HashMap<String, TableInfo.Column> _columnsDatabaseFormInputs = new HashMap<String, TableInfo.Column>(3);
                _columnsDatabaseFormInputs.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 1, null, 1));
                _columnsDatabaseFormInputs.put("formTitle", new TableInfo.Column("formTitle", "TEXT", true, 0, null, 1));
                _columnsDatabaseFormInputs.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseFormInputs = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseFormInputs.add(new TableInfo.ForeignKey("DatabaseMessage", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseFormInputs = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseFormInputs = new TableInfo("DatabaseFormInputs", _columnsDatabaseFormInputs, _foreignKeysDatabaseFormInputs, _indicesDatabaseFormInputs);
                final TableInfo _existingDatabaseFormInputs = TableInfo.read(_db, "DatabaseFormInputs");
                if (!_infoDatabaseFormInputs.equals(_existingDatabaseFormInputs)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseFormInputs(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseFormInputs).\n"
                            + " Expected:\n" + _infoDatabaseFormInputs + "\n"
                            + " Found:\n" + _existingDatabaseFormInputs);
                }
                // id is the INTEGER key. TableInfo does not describe AUTOINCREMENT, so this check
                // passes whether or not the keyword is present, as long as the rest matches.
                final HashMap<String, TableInfo.Column> _columnsDatabaseSingleInputSection = new HashMap<String, TableInfo.Column>(5);
                _columnsDatabaseSingleInputSection.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 0, null, 1));
                _columnsDatabaseSingleInputSection.put("nextSectionInputId", new TableInfo.Column("nextSectionInputId", "TEXT", false, 0, null, 1));
                _columnsDatabaseSingleInputSection.put("submitForm", new TableInfo.Column("submitForm", "INTEGER", false, 0, null, 1));
                _columnsDatabaseSingleInputSection.put("sectionType", new TableInfo.Column("sectionType", "TEXT", true, 0, null, 1));
                _columnsDatabaseSingleInputSection.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseSingleInputSection = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseSingleInputSection.add(new TableInfo.ForeignKey("DatabaseMessage", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseSingleInputSection = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseSingleInputSection.add(new TableInfo.Index("index_DatabaseSingleInputSection_parentEntryId", false, Arrays.asList("parentEntryId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseSingleInputSection = new TableInfo("DatabaseSingleInputSection", _columnsDatabaseSingleInputSection, _foreignKeysDatabaseSingleInputSection, _indicesDatabaseSingleInputSection);
                final TableInfo _existingDatabaseSingleInputSection = TableInfo.read(_db, "DatabaseSingleInputSection");
                if (!_infoDatabaseSingleInputSection.equals(_existingDatabaseSingleInputSection)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseSingleInputSection(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseSingleInputSection).\n"
                            + " Expected:\n" + _infoDatabaseSingleInputSection + "\n"
                            + " Found:\n" + _existingDatabaseSingleInputSection);
                }
                // The key is (id, parentSectionId), id first. The single-column index on
                // parentSectionId is expected with unique set to true, the index the form option
                // cross reference depends on.
                final HashMap<String, TableInfo.Column> _columnsDatabaseSelectInput = new HashMap<String, TableInfo.Column>(8);
                _columnsDatabaseSelectInput.put("parentSectionId", new TableInfo.Column("parentSectionId", "INTEGER", true, 2, null, 1));
                _columnsDatabaseSelectInput.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseSelectInput.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                _columnsDatabaseSelectInput.put("hintText", new TableInfo.Column("hintText", "TEXT", false, 0, null, 1));
                _columnsDatabaseSelectInput.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, 1));
                _columnsDatabaseSelectInput.put("multipleSelection", new TableInfo.Column("multipleSelection", "INTEGER", true, 0, null, 1));
                _columnsDatabaseSelectInput.put("selectedOptionIndex", new TableInfo.Column("selectedOptionIndex", "INTEGER", false, 0, null, 1));
                _columnsDatabaseSelectInput.put("inputType", new TableInfo.Column("inputType", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseSelectInput = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseSelectInput.add(new TableInfo.ForeignKey("DatabaseSingleInputSection", "CASCADE", "CASCADE", Arrays.asList("parentSectionId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDatabaseSelectInput = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseSelectInput.add(new TableInfo.Index("index_DatabaseSelectInput_parentSectionId", true, Arrays.asList("parentSectionId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseSelectInput = new TableInfo("DatabaseSelectInput", _columnsDatabaseSelectInput, _foreignKeysDatabaseSelectInput, _indicesDatabaseSelectInput);
                final TableInfo _existingDatabaseSelectInput = TableInfo.read(_db, "DatabaseSelectInput");
                if (!_infoDatabaseSelectInput.equals(_existingDatabaseSelectInput)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseSelectInput(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput.DatabaseSelectInput).\n"
                            + " Expected:\n" + _infoDatabaseSelectInput + "\n"
                            + " Found:\n" + _existingDatabaseSelectInput);
                }
                // Ten columns with the same key shape as the select input, but here the
                // parentSectionId index is expected non-unique.
                final HashMap<String, TableInfo.Column> _columnsDatabaseDatePickerInput = new HashMap<String, TableInfo.Column>(10);
                _columnsDatabaseDatePickerInput.put("parentSectionId", new TableInfo.Column("parentSectionId", "INTEGER", true, 2, null, 1));
                _columnsDatabaseDatePickerInput.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseDatePickerInput.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                _columnsDatabaseDatePickerInput.put("hintText", new TableInfo.Column("hintText", "TEXT", false, 0, null, 1));
                _columnsDatabaseDatePickerInput.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, 1));
                _columnsDatabaseDatePickerInput.put("dateFormat", new TableInfo.Column("dateFormat", "TEXT", false, 0, null, 1));
                _columnsDatabaseDatePickerInput.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0, null, 1));
                _columnsDatabaseDatePickerInput.put("minimumDate", new TableInfo.Column("minimumDate", "TEXT", false, 0, null, 1));
                _columnsDatabaseDatePickerInput.put("maximumDate", new TableInfo.Column("maximumDate", "TEXT", false, 0, null, 1));
                _columnsDatabaseDatePickerInput.put("inputType", new TableInfo.Column("inputType", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseDatePickerInput = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseDatePickerInput.add(new TableInfo.ForeignKey("DatabaseSingleInputSection", "CASCADE", "CASCADE", Arrays.asList("parentSectionId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDatabaseDatePickerInput = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseDatePickerInput.add(new TableInfo.Index("index_DatabaseDatePickerInput_parentSectionId", false, Arrays.asList("parentSectionId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseDatePickerInput = new TableInfo("DatabaseDatePickerInput", _columnsDatabaseDatePickerInput, _foreignKeysDatabaseDatePickerInput, _indicesDatabaseDatePickerInput);
                final TableInfo _existingDatabaseDatePickerInput = TableInfo.read(_db, "DatabaseDatePickerInput");
                if (!_infoDatabaseDatePickerInput.equals(_existingDatabaseDatePickerInput)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseDatePickerInput(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput.DatabaseDatePickerInput).\n"
                            + " Expected:\n" + _infoDatabaseDatePickerInput + "\n"
                            + " Found:\n" + _existingDatabaseDatePickerInput);
                }
                // Twelve columns; only parentSectionId, id, label and inputType are NOT NULL. The
                // key and index mirror the date-picker table.
                final HashMap<String, TableInfo.Column> _columnsDatabaseTextInput = new HashMap<String, TableInfo.Column>(12);
                _columnsDatabaseTextInput.put("parentSectionId", new TableInfo.Column("parentSectionId", "INTEGER", true, 2, null, 1));
                _columnsDatabaseTextInput.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsDatabaseTextInput.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
                _columnsDatabaseTextInput.put("hintText", new TableInfo.Column("hintText", "TEXT", false, 0, null, 1));
                _columnsDatabaseTextInput.put("required", new TableInfo.Column("required", "INTEGER", false, 0, null, 1));
                _columnsDatabaseTextInput.put("textInputType", new TableInfo.Column("textInputType", "TEXT", false, 0, null, 1));
                _columnsDatabaseTextInput.put("placeholder", new TableInfo.Column("placeholder", "TEXT", false, 0, null, 1));
                _columnsDatabaseTextInput.put("prefixText", new TableInfo.Column("prefixText", "TEXT", false, 0, null, 1));
                _columnsDatabaseTextInput.put("maximumCharacterCount", new TableInfo.Column("maximumCharacterCount", "INTEGER", false, 0, null, 1));
                _columnsDatabaseTextInput.put("textContentType", new TableInfo.Column("textContentType", "TEXT", false, 0, null, 1));
                _columnsDatabaseTextInput.put("keyboardType", new TableInfo.Column("keyboardType", "TEXT", false, 0, null, 1));
                _columnsDatabaseTextInput.put("inputType", new TableInfo.Column("inputType", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseTextInput = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseTextInput.add(new TableInfo.ForeignKey("DatabaseSingleInputSection", "CASCADE", "CASCADE", Arrays.asList("parentSectionId"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDatabaseTextInput = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseTextInput.add(new TableInfo.Index("index_DatabaseTextInput_parentSectionId", false, Arrays.asList("parentSectionId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseTextInput = new TableInfo("DatabaseTextInput", _columnsDatabaseTextInput, _foreignKeysDatabaseTextInput, _indicesDatabaseTextInput);
                final TableInfo _existingDatabaseTextInput = TableInfo.read(_db, "DatabaseTextInput");
                if (!_infoDatabaseTextInput.equals(_existingDatabaseTextInput)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseTextInput(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInput.DatabaseTextInput).\n"
                            + " Expected:\n" + _infoDatabaseTextInput + "\n"
                            + " Found:\n" + _existingDatabaseTextInput);
                }
                // The foreign key runs from parentSectionId to
                // DatabaseSelectInput.parentSectionId, the column backed by that table's unique
                // index.
                final HashMap<String, TableInfo.Column> _columnsDatabaseFormOptionItemCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsDatabaseFormOptionItemCrossRef.put("parentSectionId", new TableInfo.Column("parentSectionId", "INTEGER", true, 1, null, 1));
                _columnsDatabaseFormOptionItemCrossRef.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseFormOptionItemCrossRef = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseFormOptionItemCrossRef.add(new TableInfo.ForeignKey("DatabaseSelectInput", "CASCADE", "CASCADE", Arrays.asList("parentSectionId"), Arrays.asList("parentSectionId")));
                final HashSet<TableInfo.Index> _indicesDatabaseFormOptionItemCrossRef = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseFormOptionItemCrossRef.add(new TableInfo.Index("index_DatabaseFormOptionItemCrossRef_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseFormOptionItemCrossRef = new TableInfo("DatabaseFormOptionItemCrossRef", _columnsDatabaseFormOptionItemCrossRef, _foreignKeysDatabaseFormOptionItemCrossRef, _indicesDatabaseFormOptionItemCrossRef);
                final TableInfo _existingDatabaseFormOptionItemCrossRef = TableInfo.read(_db, "DatabaseFormOptionItemCrossRef");
                if (!_infoDatabaseFormOptionItemCrossRef.equals(_existingDatabaseFormOptionItemCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseFormOptionItemCrossRef(com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemCrossRef).\n"
                            + " Expected:\n" + _infoDatabaseFormOptionItemCrossRef + "\n"
                            + " Found:\n" + _existingDatabaseFormOptionItemCrossRef);
                }
                // The foreign key maps id to DatabaseInputValue.id; optionId is key position 2 and
                // has its own index.
                final HashMap<String, TableInfo.Column> _columnsDatabaseFormOptionItemSelectionCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsDatabaseFormOptionItemSelectionCrossRef.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDatabaseFormOptionItemSelectionCrossRef.put("optionId", new TableInfo.Column("optionId", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseFormOptionItemSelectionCrossRef = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseFormOptionItemSelectionCrossRef.add(new TableInfo.ForeignKey("DatabaseInputValue", "CASCADE", "CASCADE", Arrays.asList("id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesDatabaseFormOptionItemSelectionCrossRef = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseFormOptionItemSelectionCrossRef.add(new TableInfo.Index("index_DatabaseFormOptionItemSelectionCrossRef_optionId", false, Arrays.asList("optionId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseFormOptionItemSelectionCrossRef = new TableInfo("DatabaseFormOptionItemSelectionCrossRef", _columnsDatabaseFormOptionItemSelectionCrossRef, _foreignKeysDatabaseFormOptionItemSelectionCrossRef, _indicesDatabaseFormOptionItemSelectionCrossRef);
                final TableInfo _existingDatabaseFormOptionItemSelectionCrossRef = TableInfo.read(_db, "DatabaseFormOptionItemSelectionCrossRef");
                if (!_infoDatabaseFormOptionItemSelectionCrossRef.equals(_existingDatabaseFormOptionItemSelectionCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseFormOptionItemSelectionCrossRef(com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseFormOptionItemSelectionCrossRef).\n"
                            + " Expected:\n" + _infoDatabaseFormOptionItemSelectionCrossRef + "\n"
                            + " Found:\n" + _existingDatabaseFormOptionItemSelectionCrossRef);
                }
                // Three columns with parentEntryId as key and as the link to DatabaseMessage;
                // formTitle is nullable.
                final HashMap<String, TableInfo.Column> _columnsDatabaseFormResponse = new HashMap<String, TableInfo.Column>(3);
                _columnsDatabaseFormResponse.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 1, null, 1));
                _columnsDatabaseFormResponse.put("resultType", new TableInfo.Column("resultType", "TEXT", true, 0, null, 1));
                _columnsDatabaseFormResponse.put("formTitle", new TableInfo.Column("formTitle", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseFormResponse = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseFormResponse.add(new TableInfo.ForeignKey("DatabaseMessage", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseFormResponse = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseFormResponse = new TableInfo("DatabaseFormResponse", _columnsDatabaseFormResponse, _foreignKeysDatabaseFormResponse, _indicesDatabaseFormResponse);
                final TableInfo _existingDatabaseFormResponse = TableInfo.read(_db, "DatabaseFormResponse");
                if (!_infoDatabaseFormResponse.equals(_existingDatabaseFormResponse)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseFormResponse(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormResponse).\n"
                            + " Expected:\n" + _infoDatabaseFormResponse + "\n"
                            + " Found:\n" + _existingDatabaseFormResponse);
                }
                // errorCode is expected as nullable TEXT here, while DatabaseConversationEntry
                // checks its own errorCode as INTEGER; each table is compared separately.
                final HashMap<String, TableInfo.Column> _columnsDatabaseFormError = new HashMap<String, TableInfo.Column>(4);
                _columnsDatabaseFormError.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 1, null, 1));
                _columnsDatabaseFormError.put("errorType", new TableInfo.Column("errorType", "TEXT", true, 0, null, 1));
                _columnsDatabaseFormError.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", true, 0, null, 1));
                _columnsDatabaseFormError.put("errorCode", new TableInfo.Column("errorCode", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseFormError = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseFormError.add(new TableInfo.ForeignKey("DatabaseFormResponse", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("parentEntryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseFormError = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseFormError = new TableInfo("DatabaseFormError", _columnsDatabaseFormError, _foreignKeysDatabaseFormError, _indicesDatabaseFormError);
                final TableInfo _existingDatabaseFormError = TableInfo.read(_db, "DatabaseFormError");
                if (!_infoDatabaseFormError.equals(_existingDatabaseFormError)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseFormError(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseFormError).\n"
                            + " Expected:\n" + _infoDatabaseFormError + "\n"
                            + " Found:\n" + _existingDatabaseFormError);
                }
                // isCreated is a NOT NULL integer and resultMessage nullable text; the parent is
                // DatabaseFormResponse through parentEntryId.
                final HashMap<String, TableInfo.Column> _columnsDatabaseRecordResult = new HashMap<String, TableInfo.Column>(4);
                _columnsDatabaseRecordResult.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 1, null, 1));
                _columnsDatabaseRecordResult.put("recordReferenceId", new TableInfo.Column("recordReferenceId", "TEXT", true, 0, null, 1));
                _columnsDatabaseRecordResult.put("isCreated", new TableInfo.Column("isCreated", "INTEGER", true, 0, null, 1));
                _columnsDatabaseRecordResult.put("resultMessage", new TableInfo.Column("resultMessage", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseRecordResult = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseRecordResult.add(new TableInfo.ForeignKey("DatabaseFormResponse", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("parentEntryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseRecordResult = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseRecordResult = new TableInfo("DatabaseRecordResult", _columnsDatabaseRecordResult, _foreignKeysDatabaseRecordResult, _indicesDatabaseRecordResult);
                final TableInfo _existingDatabaseRecordResult = TableInfo.read(_db, "DatabaseRecordResult");
                if (!_infoDatabaseRecordResult.equals(_existingDatabaseRecordResult)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseRecordResult(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.response.DatabaseRecordResult).\n"
                            + " Expected:\n" + _infoDatabaseRecordResult + "\n"
                            + " Found:\n" + _existingDatabaseRecordResult);
                }
                // id is the INTEGER key at position 1; parentEntryId is outside the key but
                // indexed and linked to DatabaseFormResponse.
                final HashMap<String, TableInfo.Column> _columnsDatabaseInputValue = new HashMap<String, TableInfo.Column>(7);
                _columnsDatabaseInputValue.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 0, null, 1));
                _columnsDatabaseInputValue.put("inputValueType", new TableInfo.Column("inputValueType", "TEXT", true, 0, null, 1));
                _columnsDatabaseInputValue.put("inputValueId", new TableInfo.Column("inputValueId", "TEXT", true, 0, null, 1));
                _columnsDatabaseInputValue.put("inputValueLabel", new TableInfo.Column("inputValueLabel", "TEXT", false, 0, null, 1));
                _columnsDatabaseInputValue.put("valueType", new TableInfo.Column("valueType", "TEXT", false, 0, null, 1));
                _columnsDatabaseInputValue.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
                _columnsDatabaseInputValue.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseInputValue = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseInputValue.add(new TableInfo.ForeignKey("DatabaseFormResponse", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("parentEntryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseInputValue = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseInputValue.add(new TableInfo.Index("index_DatabaseInputValue_parentEntryId", false, Arrays.asList("parentEntryId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseInputValue = new TableInfo("DatabaseInputValue", _columnsDatabaseInputValue, _foreignKeysDatabaseInputValue, _indicesDatabaseInputValue);
                final TableInfo _existingDatabaseInputValue = TableInfo.read(_db, "DatabaseInputValue");
                if (!_infoDatabaseInputValue.equals(_existingDatabaseInputValue)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseInputValue(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.form.input.DatabaseInputValue).\n"
                            + " Expected:\n" + _infoDatabaseInputValue + "\n"
                            + " Found:\n" + _existingDatabaseInputValue);
                }
                // A single key column linked to DatabaseMessage; no index is expected beyond the
                // key.
                final HashMap<String, TableInfo.Column> _columnsDatabaseCarousel = new HashMap<String, TableInfo.Column>(1);
                _columnsDatabaseCarousel.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseCarousel = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseCarousel.add(new TableInfo.ForeignKey("DatabaseMessage", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("entryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseCarousel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseCarousel = new TableInfo("DatabaseCarousel", _columnsDatabaseCarousel, _foreignKeysDatabaseCarousel, _indicesDatabaseCarousel);
                final TableInfo _existingDatabaseCarousel = TableInfo.read(_db, "DatabaseCarousel");
                if (!_infoDatabaseCarousel.equals(_existingDatabaseCarousel)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseCarousel(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseCarousel).\n"
                            + " Expected:\n" + _infoDatabaseCarousel + "\n"
                            + " Found:\n" + _existingDatabaseCarousel);
                }
                // itemId is key position 1, although it is declared last; parentEntryId refers to
                // DatabaseCarousel.parentEntryId and is indexed.
                final HashMap<String, TableInfo.Column> _columnsDatabaseItemWithInteractions = new HashMap<String, TableInfo.Column>(5);
                _columnsDatabaseItemWithInteractions.put("parentEntryId", new TableInfo.Column("parentEntryId", "TEXT", true, 0, null, 1));
                _columnsDatabaseItemWithInteractions.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                _columnsDatabaseItemWithInteractions.put("subTitle", new TableInfo.Column("subTitle", "TEXT", false, 0, null, 1));
                _columnsDatabaseItemWithInteractions.put("imageId", new TableInfo.Column("imageId", "TEXT", true, 0, null, 1));
                _columnsDatabaseItemWithInteractions.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseItemWithInteractions = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseItemWithInteractions.add(new TableInfo.ForeignKey("DatabaseCarousel", "CASCADE", "CASCADE", Arrays.asList("parentEntryId"), Arrays.asList("parentEntryId")));
                final HashSet<TableInfo.Index> _indicesDatabaseItemWithInteractions = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseItemWithInteractions.add(new TableInfo.Index("index_DatabaseItemWithInteractions_parentEntryId", false, Arrays.asList("parentEntryId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseItemWithInteractions = new TableInfo("DatabaseItemWithInteractions", _columnsDatabaseItemWithInteractions, _foreignKeysDatabaseItemWithInteractions, _indicesDatabaseItemWithInteractions);
                final TableInfo _existingDatabaseItemWithInteractions = TableInfo.read(_db, "DatabaseItemWithInteractions");
                if (!_infoDatabaseItemWithInteractions.equals(_existingDatabaseItemWithInteractions)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseItemWithInteractions(com.salesforce.android.smi.core.internal.data.local.dto.entryPayload.message.component.DatabaseItemWithInteractions).\n"
                            + " Expected:\n" + _infoDatabaseItemWithInteractions + "\n"
                            + " Found:\n" + _existingDatabaseItemWithInteractions);
                }
                // Key pair (itemId, parentId), with the foreign key on itemId and an index on
                // parentId.
                final HashMap<String, TableInfo.Column> _columnsDatabaseItemWithInteractionsCrossRef = new HashMap<String, TableInfo.Column>(2);
                _columnsDatabaseItemWithInteractionsCrossRef.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, 1));
                _columnsDatabaseItemWithInteractionsCrossRef.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 2, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDatabaseItemWithInteractionsCrossRef = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysDatabaseItemWithInteractionsCrossRef.add(new TableInfo.ForeignKey("DatabaseItemWithInteractions", "CASCADE", "CASCADE", Arrays.asList("itemId"), Arrays.asList("itemId")));
                final HashSet<TableInfo.Index> _indicesDatabaseItemWithInteractionsCrossRef = new HashSet<TableInfo.Index>(1);
                _indicesDatabaseItemWithInteractionsCrossRef.add(new TableInfo.Index("index_DatabaseItemWithInteractionsCrossRef_parentId", false, Arrays.asList("parentId"), Arrays.asList("ASC")));
                final TableInfo _infoDatabaseItemWithInteractionsCrossRef = new TableInfo("DatabaseItemWithInteractionsCrossRef", _columnsDatabaseItemWithInteractionsCrossRef, _foreignKeysDatabaseItemWithInteractionsCrossRef, _indicesDatabaseItemWithInteractionsCrossRef);
                final TableInfo _existingDatabaseItemWithInteractionsCrossRef = TableInfo.read(_db, "DatabaseItemWithInteractionsCrossRef");
                if (!_infoDatabaseItemWithInteractionsCrossRef.equals(_existingDatabaseItemWithInteractionsCrossRef)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseItemWithInteractionsCrossRef(com.salesforce.android.smi.core.internal.data.local.dto.crossReference.DatabaseItemWithInteractionsCrossRef).\n"
                            + " Expected:\n" + _infoDatabaseItemWithInteractionsCrossRef + "\n"
                            + " Found:\n" + _existingDatabaseItemWithInteractionsCrossRef);
                }
                // Built from the same view text as the CREATE VIEW in createAllTables(), character
                // for character, including the embedded newlines and spaces.
                final ViewInfo _expectedDatabaseActiveParticipant = new ViewInfo("DatabaseActiveParticipant", "CREATE VIEW `DatabaseActiveParticipant` AS SELECT conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp FROM DatabaseEntriesParticipantCrossRef\n       \n        INNER JOIN(SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)\n            ON unitId = parentUnitId\n            \n            INNER JOIN(SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)\n            ON entryId = parentEntryId AND entryType = \"ParticipantChanged\"\n\n        GROUP BY conversationId, subject\n        HAVING operation = \"Add\"\n        ORDER BY transcriptedTimestamp ASC");
                // ViewInfo.read takes the stored CREATE VIEW text from the database's schema
                // table, and the comparison is on that text and the view name.
                final ViewInfo _existingDatabaseActiveParticipant = ViewInfo.read(_db, "DatabaseActiveParticipant");
                if (!_expectedDatabaseActiveParticipant.equals(_existingDatabaseActiveParticipant)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseActiveParticipant(com.salesforce.android.smi.core.internal.data.local.dto.views.DatabaseActiveParticipant).\n"
                            + " Expected:\n" + _expectedDatabaseActiveParticipant + "\n"
                            + " Found:\n" + _existingDatabaseActiveParticipant);
                }
                // The same rule holds for this view: its text has to stay identical to the one in
                // createAllTables().
                final ViewInfo _expectedDatabaseChoicesResponse = new ViewInfo("DatabaseChoicesResponse", "CREATE VIEW `DatabaseChoicesResponse` AS SELECT DatabaseOptionItemCrossRef.entryId as entryId, DatabaseOptionItemCrossRef.optionId as optionId, originalEntryId FROM DatabaseOptionItemCrossRef \n        INNER JOIN(SELECT entryId as parentEntryId FROM DatabaseConversationEntry) ON entryId = parentEntryId\n            INNER JOIN(SELECT entryId as messageEntryId, inReplyToMessageId FROM DatabaseMessage) ON parentEntryId = messageEntryId\n            \n                INNER JOIN(SELECT entryId as originalEntryId, identifier FROM DatabaseConversationEntry) ON inReplyToMessageId = identifier");
                // Read and compared the same way; a mismatch in whitespace alone is enough to
                // fail.
                final ViewInfo _existingDatabaseChoicesResponse = ViewInfo.read(_db, "DatabaseChoicesResponse");
                if (!_expectedDatabaseChoicesResponse.equals(_existingDatabaseChoicesResponse)) {
                    return new RoomOpenHelper.ValidationResult(false, "DatabaseChoicesResponse(com.salesforce.android.smi.core.internal.data.local.dto.views.DatabaseChoicesResponse).\n"
                            + " Expected:\n" + _expectedDatabaseChoicesResponse + "\n"
                            + " Found:\n" + _existingDatabaseChoicesResponse);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "13d41c8bae6348a1eb0dc9d498990c49", "a6d28fb6d5bffc3ac6eb6d8537f675e7");
        // The open callback built above is combined here with config.context and config.name, and
        // config.sqliteOpenHelperFactory turns the result into the returned
        // SupportSQLiteOpenHelper.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * ContactServiceBase, created on first use under the shared lock and returned from the field
     * afterwards.
     */
    @Override
    public ContactServiceBase contactServiceBase() {
        if (_contactServiceBaseDao != null) {
            return _contactServiceBaseDao;
        } else {
            synchronized(this) {
                if(_contactServiceBaseDao == null) {
                    // ContactServiceBaseImpl; its converters are required under
                    // ContactServiceBase.
                    _contactServiceBaseDao = new ContactServiceBaseImpl(this);
                }
                return _contactServiceBaseDao;
            }
        }
    }

    /**
     * UploadServiceBase, built once by the double-checked pattern.
     */
    @Override
    public UploadServiceBase uploadServiceBase() {
        if (_uploadServiceBaseDao != null) {
            return _uploadServiceBaseDao;
        } else {
            synchronized(this) {
                if(_uploadServiceBaseDao == null) {
                    // UploadServiceBaseImpl, paired with UploadServiceBase in the converter map.
                    _uploadServiceBaseDao = new UploadServiceBaseImpl(this);
                }
                return _uploadServiceBaseDao;
            }
        }
    }

    /**
     * Returns a new, empty list on every call: no auto-migration classes exist for this schema.
     * Version changes go through the migrations the builder is given (MigrationRegistry) or the
     * destructive fallback.
     */
    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> _autoMigrationSpecsMap) {
        final List<Migration> _migrations = new ArrayList<Migration>();
        return _migrations;
    }

    /**
     * EventServiceBase, created lazily and then shared.
     */
    @Override
    public EventServiceBase eventServiceBase() {
        if (_eventServiceBaseDao != null) {
            return _eventServiceBaseDao;
        } else {
            synchronized(this) {
                if(_eventServiceBaseDao == null) {
                    // EventServiceBaseImpl; the EventServiceBase entry in
                    // getRequiredTypeConverters() reads this class.
                    _eventServiceBaseDao = new EventServiceBaseImpl(this);
                }
                return _eventServiceBaseDao;
            }
        }
    }

    /**
     * Returns the ReceiptDao, created once under the database lock.
     */
    @Override
    public ReceiptDao receiptDao() {
        if (_receiptDao != null) {
            return _receiptDao;
        } else {
            synchronized(this) {
                if(_receiptDao == null) {
                    // An UnknownEntryDaoImpl serves ReceiptDao, and the converter map pairs
                    // ReceiptDao with UnknownEntryDaoImpl.getRequiredConverters().
                    _receiptDao = new UnknownEntryDaoImpl(this);
                }
                return _receiptDao;
            }
        }
    }

    /**
     * AttachmentDownloadCache, created on the first call and cached in
     * _attachmentDownloadCacheDao.
     */
    @Override
    public AttachmentDownloadCache attachmentDownloadCache() {
        if (_attachmentDownloadCacheDao != null) {
            return _attachmentDownloadCacheDao;
        } else {
            synchronized(this) {
                if(_attachmentDownloadCacheDao == null) {
                    // AttachmentDownloadCacheImpl, whose converters are registered under
                    // AttachmentDownloadCache.
                    _attachmentDownloadCacheDao = new AttachmentDownloadCacheImpl(this);
                }
                return _attachmentDownloadCacheDao;
            }
        }
    }

    /**
     * Returns a new, empty set, in line with getAutoMigrations() returning no migrations, so Room
     * has no spec classes to look for among those given to the builder.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final Set<Class<? extends AutoMigrationSpec>> _result = new HashSet<>();
        return _result;
    }

    /**
     * Maps each interface handed out by an accessor to the converter classes its implementation
     * reports needing. Room checks at initialization that each listed class was supplied to the
     * builder and fails otherwise. Keys are the interfaces; values come from static methods on the
     * class the matching accessor constructs.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // The 34 keys below are distinct, so no put overwrites another; an added accessor needs
        // its own entry here.
        final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Two method names appear in these entries, getRequiredConverters() and
        // requiredConverterTypes(); each call uses the one the named class declares.
        _typeConvertersMap.put(ParticipantDao.class, DeploymentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(CapabilitiesDao.class, NotificationTokenDaoImpl.requiredConverterTypes());
        _typeConvertersMap.put(ProfileDao.class, ParticipantDaoImpl.requiredConverterTypes());
        _typeConvertersMap.put(EntryUpsertDao.class, ParticipantMenuDaoImpl.requiredConverterTypes());
        _typeConvertersMap.put(ConversationCountDao.class, DorveNoFieldDaoImpl.requiredConverterTypes());
        _typeConvertersMap.put(ConversationDao.class, ConversationDaoImpl.requiredConverterTypes());
        _typeConvertersMap.put(ConversationEntryDao.class, ConversationEntryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ConfigurationDao.class, ConfigurationDaoImpl.requiredConverterTypes());
        _typeConvertersMap.put(ReadMarkerDao.class, ReadMarkerDaoImpl.requiredConverterTypes());
        _typeConvertersMap.put(MessageDao.class, RoutingResultDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AttachmentDao.class, RoutingWorkResultDaoImpl.getRequiredConverters());
        // The key is the interface and the value comes from the class conversationEntryCache()
        // builds, AttachmentDaoImpl. The same rule holds for the other renamed pairings, such as
        // MessageDao with RoutingResultDaoImpl.
        _typeConvertersMap.put(ConversationEntryCache.class, AttachmentDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ConversationMetadataCache.class, RichLinkDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ConversationQueryCache.class, OptionItemDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ConversationTranscriptCache.class, CarouselDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AcknowledgementQueue.class, ItemWithInteractionsDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AttachmentDownloadCache.class, AttachmentDownloadCacheImpl.getRequiredConverters());
        _typeConvertersMap.put(ReceiptDao.class, UnknownEntryDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(AccountServiceBase.class, AccountServiceBaseImpl.getRequiredConverters());
        _typeConvertersMap.put(UploadServiceBase.class, UploadServiceBaseImpl.getRequiredConverters());
        _typeConvertersMap.put(ContactServiceBase.class, ContactServiceBaseImpl.getRequiredConverters());
        _typeConvertersMap.put(ConversationServiceBase.class, ConversationServiceBaseImpl.getRequiredConverters());
        _typeConvertersMap.put(EventServiceBase.class, EventServiceBaseImpl.getRequiredConverters());
        _typeConvertersMap.put(TokenServiceBase.class, TokenServiceBaseImpl.getRequiredConverters());
        _typeConvertersMap.put(MessagingServiceBase.class, MessagingServiceBaseImpl.getRequiredConverters());
        _typeConvertersMap.put(DeviceServiceBase.class, DeviceServiceBaseImpl.getRequiredConverters());
        _typeConvertersMap.put(SessionServiceBase.class, SessionServiceBaseImpl.getRequiredConverters());
        _typeConvertersMap.put(InputValueDao.class, InputValueDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SectionDao.class, SectionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FormErrorDao.class, FormErrorDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(TextInputDao.class, TextInputDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(RecordResultDao.class, RecordResultDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(FormOptionDao.class, FormOptionDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(SelectInputDao.class, SelectInputDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
