package entity

/**
 * Entity type of UploadServiceBase. It has no table and no columns; nothing reads or writes it.
 */
class UploadEntity
