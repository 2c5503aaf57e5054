/*
 * Encodes and decodes the app's record and enum types for a message channel, with codecId choosing
 * one of four tag tables. On write, each known type gets a one-byte tag from 129 upward and then
 * its payload: enums as their raw number boxed as Long, records as a list of fields in declaration
 * order. On read, the signed byte tag (-127 for 129) selects the decoder, which reads the payload
 * with readValue and rebuilds the object. Anything unrecognised falls through to the base
 * MessageCodec, so the read and write tables for a given codecId must stay in step.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.Map;

public final class CustomMessageCodec extends MessageCodec {
    /**
     * Selects the tag table. Values 0, 1 and 2 have their own types, and any other value uses the
     * default table of the two Boolean wrappers.
     */
    public final int codecId;

    public CustomMessageCodec(int i) {
        this.codecId = i;
    }

    @Override // unnamed.MessageCodec
    public final Object readValueOfType(byte type, ByteBuffer buffer) {
        switch (this.codecId) {
            case 0:
                // Enum lookup narrows the Long payload to int and matches it against each
                // constant's raw field by linear scan. A null payload, or a number that no
                // constant carries, yields null rather than an exception.
                if (type == -127) {
                    Long l = (Long) readValue(buffer);
                    if (l != null) {
                        int raw = (int) l.longValue();
                        for (MediaType mediaType : MediaType.values()) {
                            if (mediaType.raw == raw) {
                                return mediaType;
                            }
                        }
                    }
                    return null;
                } else if (type == -126) {
                    // A payload that is not a List decodes to null. Otherwise the field order must
                    // match writeValue: index 0 is the MediaType and index 1 the string.
                    Object value = readValue(buffer);
                    List list = value instanceof List ? (List) value : null;
                    if (list != null) {
                        Object obj = list.get(0);
                        // Calling getClass() on a required field throws NullPointerException when
                        // the list holds null there, so a missing required field fails the decode
                        // instead of building a half-filled record.
                        obj.getClass();
                        MediaType mediaType = (MediaType) obj;
                        Object obj2 = list.get(1);
                        obj2.getClass();
                        return new MediaTypeRef(mediaType, (String) obj2);
                    }
                    return null;
                } else if (type == -125) {
                    Object value = readValue(buffer);
                    List list2 = value instanceof List ? (List) value : null;
                    if (list2 != null) {
                        Object obj3 = list2.get(0);
                        obj3.getClass();
                        String str = (String) obj3;
                        // Indexes 1, 2 and 5 are cast without the null check, so name, path and
                        // the MediaTypeRef may be null, while id, size and bytes are required.
                        String str2 = (String) list2.get(1);
                        String str3 = (String) list2.get(2);
                        Object obj4 = list2.get(3);
                        obj4.getClass();
                        // Sizes travel as Long, and longValue() unboxes to the primitive field, so
                        // a payload of 2048L becomes size 2048.
                        Long l2 = (Long) obj4;
                        Object obj5 = list2.get(4);
                        obj5.getClass();
                        return new MediaRecord(str, str2, str3, l2.longValue(), (byte[]) obj5, (MediaTypeRef) list2.get(5));
                    }
                    return null;
                } else if (type == -124) {
                    Object value = readValue(buffer);
                    List list3 = value instanceof List ? (List) value : null;
                    if (list3 != null) {
                        Object obj6 = list3.get(0);
                        obj6.getClass();
                        Object obj7 = list3.get(1);
                        obj7.getClass();
                        // Both halves must be non-null Lists; their elements are not checked here.
                        return new PairRecord((List) obj6, (List) obj7);
                    }
                    return null;
                } else {
                    return super.readValueOfType(type, buffer);
                }
            case 1:
                if (type == -127) {
                    Object value = readValue(buffer);
                    List list4 = value instanceof List ? (List) value : null;
                    if (list4 != null) {
                        Object obj8 = list4.get(0);
                        obj8.getClass();
                        Boolean bool = (Boolean) obj8;
                        Object obj9 = list4.get(1);
                        obj9.getClass();
                        Boolean bool2 = (Boolean) obj9;
                        Object obj10 = list4.get(2);
                        obj10.getClass();
                        // Indexes 0 and 1 unbox to the two primitive booleans, and index 2 must be
                        // a non-null Map.
                        return new FlagRecord(bool.booleanValue(), bool2.booleanValue(), (Map) obj10);
                    }
                    return null;
                } else if (type == -126) {
                    Object value = readValue(buffer);
                    List list5 = value instanceof List ? (List) value : null;
                    if (list5 != null) {
                        Object obj11 = list5.get(0);
                        obj11.getClass();
                        return new SingleFlagRecord(((Boolean) obj11).booleanValue());
                    }
                    return null;
                } else {
                    return super.readValueOfType(type, buffer);
                }
            case 2:
                if (type == -127) {
                    // Uses the same raw-number scan as the media enum, over StatusKind here and
                    // over LevelKind for tag -126. A number that no constant carries returns null.
                    Long l3 = (Long) readValue(buffer);
                    if (l3 != null) {
                        int raw = (int) l3.longValue();
                        for (StatusKind statusKind : StatusKind.values()) {
                            if (statusKind.raw == raw) {
                                return statusKind;
                            }
                        }
                    }
                    return null;
                } else if (type == -126) {
                    Long l4 = (Long) readValue(buffer);
                    if (l4 != null) {
                        int raw = (int) l4.longValue();
                        for (LevelKind levelKind : LevelKind.values()) {
                            if (levelKind.raw == raw) {
                                return levelKind;
                            }
                        }
                    }
                    return null;
                } else if (type == -125) {
                    Object value = readValue(buffer);
                    List list6 = value instanceof List ? (List) value : null;
                    if (list6 != null) {
                        Object obj12 = list6.get(0);
                        obj12.getClass();
                        Object obj13 = list6.get(1);
                        obj13.getClass();
                        Object obj14 = list6.get(2);
                        obj14.getClass();
                        Object obj15 = list6.get(3);
                        obj15.getClass();
                        // All four strings are required, in the order first, second, third, fourth
                        // used by writeValue.
                        return new MetadataRecord((String) obj12, (String) obj13, (String) obj14, (String) obj15);
                    }
                    return null;
                } else if (type == -124) {
                    Object value = readValue(buffer);
                    List list7 = value instanceof List ? (List) value : null;
                    if (list7 != null) {
                        Object obj16 = list7.get(0);
                        obj16.getClass();
                        // Only the StatusKind at index 0 is required; the message at index 1 may
                        // be null.
                        return new ValueRecord((StatusKind) obj16, (String) list7.get(1));
                    }
                    return null;
                } else if (type == -123) {
                    Object value = readValue(buffer);
                    List list8 = value instanceof List ? (List) value : null;
                    if (list8 != null) {
                        Object obj17 = list8.get(0);
                        obj17.getClass();
                        Boolean bool3 = (Boolean) obj17;
                        Object obj18 = list8.get(1);
                        obj18.getClass();
                        Boolean bool4 = (Boolean) obj18;
                        Object obj19 = list8.get(2);
                        obj19.getClass();
                        return new TripleFlagRecord(bool3.booleanValue(), bool4.booleanValue(), ((Boolean) obj19).booleanValue());
                    }
                    return null;
                } else {
                    return super.readValueOfType(type, buffer);
                }
            // Reached for any codecId other than 0, 1 and 2. Each wrapper's single element is
            // passed through without a null check, so a null Boolean is kept.
            default:
                if (type == -127) {
                    Object value = readValue(buffer);
                    List list9 = value instanceof List ? (List) value : null;
                    if (list9 != null) {
                        return new BooleanWrapper((Boolean) list9.get(0));
                    }
                    return null;
                } else if (type == -126) {
                    Object value = readValue(buffer);
                    List list10 = value instanceof List ? (List) value : null;
                    if (list10 != null) {
                        return new BooleanWrapperAlt((Boolean) list10.get(0));
                    }
                    return null;
                } else {
                    return super.readValueOfType(type, buffer);
                }
        }
    }

    @Override // unnamed.MessageCodec
    public final void writeValue(MessageWriter stream, Object value) {
        switch (this.codecId) {
            case 0:
                if (value instanceof MediaType) {
                    // Enums are written as the tag plus their raw number boxed as Long, which the
                    // read side narrows back to int.
                    stream.write(129);
                    writeValue(stream, Long.valueOf(((MediaType) value).raw));
                    return;
                } else if (value instanceof MediaTypeRef) {
                    stream.write(130);
                    writeValue(stream, ListUtils.listOf(((MediaTypeRef) value).mediaType, ((MediaTypeRef) value).value));
                    return;
                } else if (value instanceof MediaRecord) {
                    stream.write(131);
                    // Field order here defines the list indexes the reader uses: id, name, path,
                    // size, bytes and typeRef at 0 to 5.
                    writeValue(stream, ListUtils.listOf(((MediaRecord) value).id, ((MediaRecord) value).name, ((MediaRecord) value).path, Long.valueOf(((MediaRecord) value).size), ((MediaRecord) value).bytes, ((MediaRecord) value).typeRef));
                    return;
                } else if (value instanceof PairRecord) {
                    stream.write(132);
                    writeValue(stream, ListUtils.listOf(((PairRecord) value).first, ((PairRecord) value).second));
                    return;
                } else {
                    super.writeValue(stream, value);
                    return;
                }
            case 1:
                if (value instanceof FlagRecord) {
                    stream.write(129);
                    writeValue(stream, ListUtils.listOf(Boolean.valueOf(((FlagRecord) value).first), Boolean.valueOf(((FlagRecord) value).second), ((FlagRecord) value).values));
                    return;
                } else if (value instanceof SingleFlagRecord) {
                    stream.write(130);
                    // A one-field record still travels as a list, so the reader can treat every
                    // record payload alike.
                    writeValue(stream, ListUtils.singletonList(Boolean.valueOf(((SingleFlagRecord) value).value)));
                    return;
                } else {
                    super.writeValue(stream, value);
                    return;
                }
            case 2:
                if (value instanceof StatusKind) {
                    stream.write(129);
                    writeValue(stream, Long.valueOf(((StatusKind) value).raw));
                    return;
                } else if (value instanceof LevelKind) {
                    stream.write(130);
                    writeValue(stream, Long.valueOf(((LevelKind) value).raw));
                    return;
                } else if (value instanceof MetadataRecord) {
                    stream.write(131);
                    writeValue(stream, ListUtils.listOf(((MetadataRecord) value).first, ((MetadataRecord) value).second, ((MetadataRecord) value).third, ((MetadataRecord) value).fourth));
                    return;
                } else if (value instanceof ValueRecord) {
                    stream.write(132);
                    writeValue(stream, ListUtils.listOf(((ValueRecord) value).status, ((ValueRecord) value).message));
                    return;
                } else if (value instanceof TripleFlagRecord) {
                    // Tag 133 pairs with -123 on the read side.
                    stream.write(133);
                    writeValue(stream, ListUtils.listOf(Boolean.valueOf(((TripleFlagRecord) value).first), Boolean.valueOf(((TripleFlagRecord) value).second), Boolean.valueOf(((TripleFlagRecord) value).third)));
                    return;
                } else {
                    super.writeValue(stream, value);
                    return;
                }
            default:
                // Both wrappers in the default table share the one-element list layout and differ
                // only in tag, 129 versus 130, so the tag alone decides which type is rebuilt.
                if (value instanceof BooleanWrapper) {
                    stream.write(129);
                    writeValue(stream, ListUtils.singletonList(((BooleanWrapper) value).value));
                    return;
                } else if (value instanceof BooleanWrapperAlt) {
                    stream.write(130);
                    writeValue(stream, ListUtils.singletonList(((BooleanWrapperAlt) value).value));
                    return;
                } else {
                    super.writeValue(stream, value);
                    return;
                }
        }
    }
}
