/*
 * Answers WhatsApp's queries through a UriMatcher that maps four path shapes to result kinds,
 * building each reply as an in-memory MatrixCursor or an asset file descriptor. Pack data comes
 * from UduWAApp's lazily loaded list, so the first query pays for parsing contents.json. Writes
 * are refused with UnsupportedOperationException.
 */
package com.quatetia.urdustickersforwhatsapp.stickers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quatetia.urdustickersforwhatsapp.UduWAApp;
import com.quatetia.urdustickersforwhatsapp.model.UduWASticker;
import com.quatetia.urdustickersforwhatsapp.model.UduWAStickerPack;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * Hands the packs to WhatsApp: metadata of all packs or one, a pack's stickers (ad entries left
 * out) and the sticker and tray files from the assets.
 */
public class UduWAStickerContentProvider extends ContentProvider {

    public static final String AUTHORITY = "com.quatetia.urdustickersforwhatsapp.stickercontentprovider";

    /**
     * Codes returned by MATCHER.match; NO_MATCH (-1) falls through to the error branches.
     */
    private static final int METADATA = 1;
    private static final int METADATA_SINGLE_PACK = 2;
    private static final int STICKERS = 3;
    private static final int STICKER_ASSET = 4;

    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(AUTHORITY, "metadata", METADATA);
        // The * matches exactly one segment, so metadata/abc maps to METADATA_SINGLE_PACK while
        // metadata/abc/x matches nothing.
        MATCHER.addURI(AUTHORITY, "metadata/*", METADATA_SINGLE_PACK);
        MATCHER.addURI(AUTHORITY, "stickers/*", STICKERS);
        // Two segments: the pack identifier, then the file name inside that pack's asset folder.
        MATCHER.addURI(AUTHORITY, "stickers_asset/*/*", STICKER_ASSET);
    }

    @Override
    public boolean onCreate() {
        // Nothing is loaded here; the packs are read on the first query.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // The cast requires UduWAApp to be the manifest's Application class.
        UduWAApp app = (UduWAApp) getContext().getApplicationContext();
        switch (MATCHER.match(uri)) {
            case METADATA:
                return packCursor(app.getStickerPacks());
            case METADATA_SINGLE_PACK:
                UduWAStickerPack stickerPack = app.getStickerPack(uri.getLastPathSegment());
                // An unknown identifier yields a cursor with columns and no rows, not an error.
                return packCursor(stickerPack == null ? Collections.emptyList() : Collections.singletonList(stickerPack));
            case STICKERS:
                MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_file_name"});
                UduWAStickerPack pack = app.getStickerPack(uri.getLastPathSegment());
                if (pack != null) {
                    for (UduWASticker sticker : pack.getStickers()) {
                        // Skips the placeholders that UduWAApp inserted: a pack of 10 stickers
                        // stores 12 entries, and the cursor gets 10 rows.
                        if (sticker.getItemType() != 1) {
                            cursor.addRow(new Object[]{sticker.getImageFile()});
                        }
                    }
                }
                return cursor;
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
    }

    private Cursor packCursor(List<UduWAStickerPack> stickerPacks) {
        // The column order must match the values in each row below.
        MatrixCursor cursor = new MatrixCursor(new String[]{"sticker_pack_identifier", "sticker_pack_name",
                "sticker_pack_publisher", "sticker_pack_icon"});
        for (UduWAStickerPack stickerPack : stickerPacks) {
            cursor.addRow(new Object[]{stickerPack.getIdentifier(), stickerPack.getName(),
                    stickerPack.getPublisher(), stickerPack.getTrayImageFile()});
        }
        return cursor;
    }

    @Nullable
    @Override
    public AssetFileDescriptor openAssetFile(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException {
        List<String> segments = uri.getPathSegments();
        // The segments are read before this check but used only after it, where the match
        // guarantees three of them: stickers_asset, the identifier and the file name.
        if (MATCHER.match(uri) != STICKER_ASSET) {
            throw new FileNotFoundException("Unknown URI: " + uri);
        }
        try {
            // The asset path is identifier/file name. openFd works only on assets stored
            // uncompressed, and any IOException leaves as FileNotFoundException with the same
            // message.
            return getContext().getAssets().openFd(segments.get(1) + "/" + segments.get(2));
        } catch (IOException e) {
            throw new FileNotFoundException(e.getMessage());
        }
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        // Asset files report image/png; every other URI, unmatched ones included, gets the
        // directory type.
        return MATCHER.match(uri) == STICKER_ASSET ? "image/png" : "vnd.android.cursor.dir/vnd." + AUTHORITY;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        throw new UnsupportedOperationException("Read only");
    }
}
