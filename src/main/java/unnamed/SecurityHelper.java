/*
 * Gathers unrelated helpers behind one class that implements several callback interfaces: encoding
 * protocol names, building ByteString values, turning an HTTP response into a decoded result or a
 * typed exception, resolving camera feature groups, recognising SSL sockets, registering encoders
 * and parsing credential requests from a Bundle. Most methods stand alone. The only state two of
 * them share is the CipherSuite.INSTANCES map: createCipherSuite overwrites entries by name, and
 * getCipherSuite fills it on demand. encodeProtocols runs protocolsToStrings first, so HTTP_1_0
 * never reaches the encoded bytes. Lazily built singletons sit in static fields that are written
 * under a lock.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLSocket;

import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.collections.EmptyList;

public final class SecurityHelper implements SocketMatcher, by1, SocketAdapterFactory, cu, Configurator, ChannelCallHandler {
    /**
     * Starts null and is set once, by ensureInstance.
     */
    public static SecurityHelper instance = null;
    public static volatile SecurityHelper volatileInstance = null;
    public static final SecurityHelper DEFAULT = new SecurityHelper();
    public static final SecurityHelper SHARED = new SecurityHelper();
    public static final SecurityHelper COMMON = new SecurityHelper();
    public static final SecurityHelper GLOBAL = new SecurityHelper();
    public static final SecurityHelper STANDARD = new SecurityHelper();
    public static final SecurityHelper BASIC = new SecurityHelper();
    public static final SecurityHelper PLAIN = new SecurityHelper();
    public static final SecurityHelper SIMPLE = new SecurityHelper();
    public static final SecurityHelper MAIN = new SecurityHelper();
    public static final SecurityHelper CORE = new SecurityHelper();
    public static final SecurityHelper BASE = new SecurityHelper();
    public static final SecurityHelper GENERIC = new SecurityHelper();
    public static final SecurityHelper NEUTRAL = new SecurityHelper();
    public static final SecurityHelper UNIVERSAL = new SecurityHelper();

    /**
     * Works in two passes: the first copies every entry except HTTP_1_0, and the second maps each
     * survivor to its toString form. For example, [HTTP_1_0, A, B] gives [A.toString(),
     * B.toString()], and an empty list gives an empty list.
     */
    public static ArrayList protocolsToStrings(List list) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((Protocol) next) != Protocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        // The filtered list is a Collection, so collectionSizeOrDefault returns its exact size,
        // and the fallback of 10 applies only to non-collections.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((Protocol) it2.next()).toString());
        }
        return arrayList2;
    }

    /**
     * Writes each name as one length byte followed by its UTF-8 text. For the names "ab" and "xyz"
     * the result is the seven bytes 2, 'a', 'b', 3, 'x', 'y', 'z'. An empty list gives an empty
     * array.
     */
    public static byte[] encodeProtocols(List list) throws EOFException {
        Buffer buffer = new Buffer();
        Iterator it = protocolsToStrings(list).iterator();
        while (it.hasNext()) {
            String name = (String) it.next();
            buffer.writeByte(name.length());
            buffer.writeUtf8(name);
        }
        // Reads out every buffered byte at once, so the returned array holds the whole encoding
        // and the buffer is left empty.
        return buffer.readByteArray(buffer.size);
    }

    /**
     * Needs an even number of characters, because each output byte comes from a pair of hex
     * digits. Any odd length is logged and gives null, not an exception, so callers must check for
     * null. An empty string is even and gives an empty ByteString.
     */
    public static ByteString decodeHex(String str) {
        if (str.length() % 2 == 0) {
            int length = str.length() / 2;
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int charIndex = i * 2;
                // The first digit of the pair is the high nibble. For "ff", (15 << 4) + 15 = 255,
                // which the byte cast stores as -1; "0a" gives 10.
                bytes[i] = (byte) ((HexDigits.decodeHexDigit(str.charAt(charIndex)) << 4) + HexDigits.decodeHexDigit(str.charAt(charIndex + 1)));
            }
            return new ByteString(bytes);
        }
        Log2.d("Unexpected hex string: " + str);
        return null;
    }

    public static ByteString encodeUtf8(String text) {
        // Calling getClass on null throws NullPointerException, so a null text fails here before
        // any bytes are built.
        text.getClass();
        ByteString byteString = new ByteString(text.getBytes(Charsets.UTF_8));
        // Stores the source string alongside its UTF-8 bytes in the returned ByteString.
        byteString.utf8 = text;
        return byteString;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // T is erased at runtime, so the cast checks nothing and the same Throwable, checked or
        // not, propagates unchanged. The declared RuntimeException return type lets callers write
        // "throw rethrow(th)".
        throw (T) th;
    }

    /**
     * Only status 200 returns a value. Every other status ends in a thrown error, so a returned
     * DecodedResponse always comes from a successful response.
     */
    public static DecodedResponse parseResponse(HttpResponse response) {
        // Everything below runs inside this try so that checked exceptions, including the typed
        // errors built here, leave through rethrow without a throws clause on the method.
        try {
            int statusCode = response.statusCode;
            InputStream inputStream = (InputStream) response.body;
            if (statusCode != 200) {
                DbxRequestUtil.getFirstHeader(response, "X-Dropbox-Request-Id");
                // Every other status is mapped to its error and thrown
                DbxException error;
                // Statuses map to errors as follows: 400 gives BadResponseException with the body
                // text; 401 gives an auth error; 403 and 422 give JSON-described errors; 429 gives
                // RateLimitException; 500 gives a plain request error; 503 gives a retry error;
                // and any other non-200 status gives BadResponseCodeException.
                if (statusCode != 400) {
                    if (statusCode != 401) {
                        String message = null;
                        if (statusCode != 403) {
                            if (statusCode != 422) {
                                // Both Retry-After parses, for 429 and for 503, read the header as
                                // a count of seconds.
                                TimeUnit timeUnit = TimeUnit.SECONDS;
                                if (statusCode != 429) {
                                    if (statusCode != 500) {
                                        if (statusCode == 503) {
                                            String retryAfter = DbxRequestUtil.getFirstHeader(response, "Retry-After");
                                            try {
                                                if (retryAfter != null && !retryAfter.trim().isEmpty()) {
                                                    // Only whole seconds are accepted. For example,
                                                    // "120" becomes 120 seconds. The HTTP-date form of
                                                    // Retry-After, or a number beyond int range, fails
                                                    // parseInt and becomes BadResponseException.
                                                    error = new DbxRequestException(Integer.parseInt(retryAfter), timeUnit);
                                                } else {
                                                    // A 503 with no Retry-After, or only whitespace in
                                                    // it, still fails, but with a zero-millisecond
                                                    // delay.
                                                    error = new DbxRequestException(0L, TimeUnit.MILLISECONDS);
                                                }
                                            } catch (NumberFormatException unused) {
                                                error = new BadResponseException("Invalid value for HTTP header: \"Retry-After\"");
                                            }
                                        } else {
                                            // Reached for any status outside 200, 400, 401, 403,
                                            // 422, 429, 500 and 503, with the numeric status
                                            // carried in the message.
                                            error = new BadResponseCodeException(Preconditions.j("unexpected HTTP status code: ", ": null", statusCode));
                                        }
                                    } else {
                                        // Status 500 reads no body and carries no message, only
                                        // the code 5.
                                        error = new DbxRequestException(null, 5);
                                    }
                                } else {
                                    try {
                                        // The 429 branch reads the raw header list from the
                                        // headers map instead of using getFirstHeader, and uses
                                        // only the first value.
                                        List list = (List) ((Map) response.headers).get("Retry-After");
                                        if (list == null || list.isEmpty()) {
                                            DbxRequestUtil.getFirstHeader(response, "X-Dropbox-Request-Id");
                                            // This BadResponseException is thrown straight out of the
                                            // method. The catch below handles only
                                            // NumberFormatException, so it does not convert this
                                            // exception into error.
                                            throw new BadResponseException("missing HTTP header \"Retry-After\"");
                                        }
                                        // A header of "30" gives RateLimitException(30, SECONDS).
                                        // A non-numeric value falls to the catch just below.
                                        error = new RateLimitException(Integer.parseInt((String) list.get(0)), timeUnit);
                                    } catch (NumberFormatException unused) {
                                        error = new BadResponseException("Invalid value for HTTP header: \"Retry-After\"");
                                    }
                                }
                            } else {
                                try {
                                    // Status 422 parses the body stream with the path-root error
                                    // reader. The user-facing message, or null if the reply had
                                    // none, goes into a request error with code 3.
                                    ApiErrorResponseReader errorReader = new ApiErrorResponseReader(RouteErrorReaders.PATH_ROOT_ERROR);
                                    WrappedJsonParser parser = JsonParserFactory.INSTANCE.createParser(inputStream);
                                    // Moves the parser onto the first token before the reader
                                    // runs, so the reader starts at the top-level value.
                                    parser.nextToken();
                                    ApiErrorResponse result = errorReader.read(parser);
                                    LocalizedText userMessage = result.userMessage;
                                    if (userMessage != null) {
                                        message = userMessage.text;
                                    }
                                    error = new DbxRequestException(message, 3);
                                } catch (JsonProcessingFailure e2) {
                                    // A body that is not valid JSON becomes BadResponseException,
                                    // while a failure to read the stream becomes
                                    // DbxRequestException. Callers can tell a malformed reply from
                                    // a broken connection.
                                    throw new BadResponseException("Bad JSON: ".concat(e2.getMessage()), e2);
                                } catch (IOException e3) {
                                    throw new DbxRequestException(e3);
                                }
                            }
                        } else {
                            try {
                                // Status 403 follows the same parse as 422, but with the
                                // access-error reader and code 0.
                                ApiErrorResponseReader errorReader = new ApiErrorResponseReader(RouteErrorReaders.ACCESS_ERROR);
                                WrappedJsonParser parser = JsonParserFactory.INSTANCE.createParser(inputStream);
                                parser.nextToken();
                                ApiErrorResponse result = errorReader.read(parser);
                                LocalizedText userMessage = result.userMessage;
                                if (userMessage != null) {
                                    message = userMessage.text;
                                }
                                error = new DbxRequestException(message, 0);
                            } catch (JsonProcessingFailure e2) {
                                throw new BadResponseException("Bad JSON: ".concat(e2.getMessage()), e2);
                            } catch (IOException e3) {
                                throw new DbxRequestException(e3);
                            }
                        }
                    } else {
                        // Status 401 reads the whole body as a string first, so the raw text can
                        // become the exception message whether or not it parses.
                        String body = DbxRequestUtil.readBody(response);
                        // An empty body skips JSON parsing and still gives the auth error, with an
                        // empty message.
                        if (body.isEmpty()) {
                            error = new DbxRequestException(body, 1);
                        } else {
                            try {
                                ApiErrorResponseReader errorReader = new ApiErrorResponseReader(RouteErrorReaders.AUTH_ERROR);
                                try {
                                    StringJsonParser parser = JsonParserFactory.INSTANCE.createParser(body);
                                    parser.nextToken();
                                    // The parsed value is not kept: this read only checks that the
                                    // body is well-formed JSON, and the raw body text is what goes
                                    // into the exception.
                                    errorReader.read(parser);
                                } catch (StreamParseException e2) {
                                    throw e2;
                                } catch (IOException e3) {
                                    // The parser reads from an in-memory string, so an IOException
                                    // here is treated as a broken invariant, not a network
                                    // failure.
                                    throw new IllegalStateException("Impossible I/O exception", e3);
                                }
                                error = new DbxRequestException(body, 1);
                            } catch (StreamParseException e4) {
                                throw new BadResponseException("Bad JSON: ".concat(e4.getMessage()), e4);
                            }
                        }
                    }
                } else {
                    // Status 400 does not parse the body; its raw text becomes the exception
                    // message.
                    error = new BadResponseException(DbxRequestUtil.readBody(response));
                }
                // Every non-200 branch ends here or throws earlier, so control reaches the success
                // parse below only for status 200.
                throw error;
            }
            Object decoded;
            try {
                try {
                    // The inner catch turns a StreamParseException into a ParseFailureException so that the single handler below
                    // reports both as "error in response JSON".
                    decoded = DecodedResponse.READER.read(JsonValueReader.PARSER_FACTORY.createParser(inputStream));
                } catch (StreamParseException e5) {
                    throw ParseFailureException.fromParseException(e5);
                }
            } catch (ParseFailureException e6) {
                DbxRequestUtil.getFirstHeader(response, "X-Dropbox-Request-Id");
                throw new BadResponseException("error in response JSON: ".concat(e6.getMessage()), e6);
            } catch (IOException e7) {
                throw new DbxRequestException(e7);
            }
            // The reader's result is cast back to DecodedResponse, which is the type READER
            // produces.
            return (DecodedResponse) decoded;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Always builds a new suite and puts it in the shared map under its exact name, replacing any
     * earlier entry. After this call, getCipherSuite with the same name returns this object.
     */
    public static CipherSuite createCipherSuite(String javaName) {
        CipherSuite suite = new CipherSuite(javaName);
        CipherSuite.INSTANCES.put(javaName, suite);
        return suite;
    }

    public static boolean isDalvikPlatform() {
        // Compares the literal with the property value, so a missing property gives false instead
        // of throwing. The match is exact and case-sensitive.
        return "Dalvik".equals(System.getProperty("java.vm.name"));
    }

    /**
     * Returns null when no feature is asked for, when a required feature cannot be met, or when no
     * group fits. It throws IllegalArgumentException when a use case has an undefined kind.
     */
    public static FeatureSelection resolveFeatureGroup(FeatureQuery query, CameraInfoSource cameraInfo) {
        PlatformChannelHandler resolver = new PlatformChannelHandler(13, cameraInfo);
        List preferred = query.preferredFeatures;
        CameraLog.debug("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = " + query + ", lensFacing = " + cameraInfo.getLensFacing());
        Set required = query.features;
        // With neither required nor preferred features there is nothing to resolve, so the method
        // stops before looking at use cases.
        if (required.isEmpty() && preferred.isEmpty()) {
            return null;
        }
        List useCases = query.useCases;
        if (required.isEmpty() && preferred.isEmpty()) {
            Log2.e("Must have at least one required or preferred feature");
            return null;
        }
        // Stops at the first undefined entry or unmet required feature; otherwise resolves with the preferred features that fit
        Object obj;
        // Checks run in a fixed order. First every use case is scanned, and the first one of
        // UNDEFINED kind ends the search. Then each required feature is tested, and the first one
        // with a non-null requirement ends it. Only when all of those pass are the preferred
        // features filtered and resolved.
        Iterator it = useCases.iterator();
        search:
        while (true) {
            if (!it.hasNext()) {
                Iterator it2 = required.iterator();
                FeatureRequirement missing;
                do {
                    if (!it2.hasNext()) {
                        ArrayList arrayList = new ArrayList();
                        Iterator it3 = preferred.iterator();
                        while (it3.hasNext()) {
                            Object next = it3.next();
                            // A non-null FeatureRequirement is the reason this feature cannot work
                            // with the current use cases. For a preferred feature it only removes
                            // that feature; for a required feature, checked further down, it ends
                            // the search.
                            FeatureRequirement reason = PlatformChannelHandler.buildFeatureConfig((CameraFeature) next, useCases);
                            if (reason != null) {
                                CameraLog.debug("DefaultFeatureGroupResolver", "resolveFeatureGroup: filtered out preferred feature due to " + reason);
                            }
                            if (reason == null) {
                                arrayList.add(next);
                            }
                        }
                        CameraLog.debug("DefaultFeatureGroupResolver", "resolveFeatureGroup: filteredPreferredFeatures = " + arrayList);
                        // Only the preferred features that passed the filter are handed to the
                        // resolver, together with the query.
                        obj = resolver.resolveFeatureGroup(query, arrayList, 0, EmptyList.INSTANCE);
                        break search;
                    }
                    missing = PlatformChannelHandler.buildFeatureConfig((CameraFeature) it2.next(), useCases);
                } while (missing == null);
                obj = missing;
                break;
            }
            BoundUseCase useCase = (BoundUseCase) it.next();
            if (UseCaseTypes.kindOf(useCase) == UseCaseKind.UNDEFINED) {
                obj = new UnsupportedUseCase(useCase);
                break;
            }
        }
        // The search leaves one of four kinds of outcome: a resolved group returns its selection,
        // an unresolved group logs and returns null, an unsupported use case throws, and an unmet
        // required feature returns null.
        if (obj instanceof ResolvedGroup) {
            FeatureSelection resolved = ((ResolvedGroup) obj).selection;
            CameraLog.debug("ResolvedFeatureGroup", "resolvedFeatureGroup = " + resolved);
            return resolved;
        } else if (obj instanceof UnresolvedGroup) {
            Log2.e("Feature group is not supported");
            return null;
        } else if (obj instanceof UnsupportedUseCase) {
            throw new IllegalArgumentException(((UnsupportedUseCase) obj).useCase + " is not supported");
        } else if (obj instanceof FeatureRequirement) {
            FeatureRequirement requirement = (FeatureRequirement) obj;
            StringUtil.concat(requirement.requiredUseCases, " must be added for ", String.valueOf(requirement.feature));
            return null;
        } else {
            Branches.unreachable();
            return null;
        }
    }

    /**
     * The method and the inner block both lock SecurityHelper.class. The null check runs under
     * that lock, so at most one instance is ever assigned, however many threads call this.
     */
    public static synchronized void ensureInstance() {
        synchronized (SecurityHelper.class) {
            if (instance == null) {
                instance = new SecurityHelper();
            }
        }
    }

    @Override
    public boolean matchesSocket(SSLSocket socket) {
        // The match is case-sensitive and requires the prefix plus a dot. A class directly inside
        // that package or one of its subpackages matches, but a package whose name merely begins
        // with the same letters does not.
        return StringsKt.startsWith(socket.getClass().getName(), Intrinsics.stringPlus("com.google.android.gms.org.conscrypt", "."), false);
    }

    @Override
    public Map b(zi1 request) {
        // Ignores the request and returns an empty map every time.
        return java.util.Collections.emptyMap();
    }

    @Override
    public SocketAdapter create(SSLSocket socket) throws NoSuchMethodException {
        Class<?> cls = socket.getClass();
        Class<?> candidate = cls;
        while (!candidate.getSimpleName().equals("OpenSSLSocketImpl")) {
            candidate = candidate.getSuperclass();
            // Reaching the top of the hierarchy without a match is logged and returns null instead
            // of throwing.
            if (candidate == null) {
                Log2.i(Intrinsics.stringPlus("No OpenSSLSocketImpl superclass of socket of type ", cls));
                return null;
            }
        }
        return new AndroidSocketAdapter(candidate);
    }

    @Override
    public void configure(EncoderConfig k50) {
        k50.registerEncoder(je3.class, rz2.a);
        k50.registerEncoder(ki3.class, aa3.a);
        k50.registerEncoder(re3.class, tz2.a);
        k50.registerEncoder(we3.class, a03.a);
        k50.registerEncoder(ue3.class, xz2.a);
        k50.registerEncoder(ve3.class, e03.a);
        k50.registerEncoder(gc3.class, yv2.a);
        k50.registerEncoder(ec3.class, vv2.a);
        k50.registerEncoder(nd3.class, my2.a);
        k50.registerEncoder(yh3.class, l83.a);
        k50.registerEncoder(cc3.class, rv2.a);
        k50.registerEncoder(ac3.class, pv2.a);
        k50.registerEncoder(dg3.class, y33.a);
        k50.registerEncoder(jj3.class, rx2.a);
        k50.registerEncoder(bv1.class, by2.a);
        k50.registerEncoder(cd3.class, ox2.a);
        k50.registerEncoder(eg3.class, c43.a);
        k50.registerEncoder(vh3.class, e83.a);
        k50.registerEncoder(wh3.class, h83.a);
        k50.registerEncoder(uh3.class, b83.a);
        k50.registerEncoder(af3.class, v03.a);
        k50.registerEncoder(ij3.class, wt2.a);
        k50.registerEncoder(bf3.class, a13.a);
        k50.registerEncoder(rg3.class, w43.a);
        k50.registerEncoder(ug3.class, d53.a);
        k50.registerEncoder(tg3.class, c53.a);
        k50.registerEncoder(sg3.class, a53.a);
        k50.registerEncoder(ch3.class, a63.a);
        k50.registerEncoder(dh3.class, c63.a);
        k50.registerEncoder(fh3.class, i63.a);
        k50.registerEncoder(eh3.class, e63.a);
        k50.registerEncoder(ze3.class, s03.a);
        k50.registerEncoder(gh3.class, p63.a);
        k50.registerEncoder(hh3.class, s63.a);
        k50.registerEncoder(ih3.class, u63.a);
        k50.registerEncoder(jh3.class, y63.a);
        k50.registerEncoder(mh3.class, h73.a);
        k50.registerEncoder(lh3.class, k73.a);
        k50.registerEncoder(bh3.class, q53.a);
        k50.registerEncoder(td3.class, cz2.a);
        k50.registerEncoder(zg3.class, v53.a);
        k50.registerEncoder(yg3.class, s53.a);
        k50.registerEncoder(ah3.class, y53.a);
        k50.registerEncoder(xh3.class, j83.a);
        k50.registerEncoder(vi3.class, ma3.a);
        k50.registerEncoder(eb3.class, ju2.a);
        k50.registerEncoder(ab3.class, eu2.a);
        k50.registerEncoder(ya3.class, cu2.a);
        k50.registerEncoder(cb3.class, hu2.a);
        k50.registerEncoder(gb3.class, ou2.a);
        k50.registerEncoder(fb3.class, lu2.a);
        k50.registerEncoder(lb3.class, qu2.a);
        k50.registerEncoder(nb3.class, su2.a);
        k50.registerEncoder(pb3.class, bv2.a);
        k50.registerEncoder(j71.class, dv2.a);
        k50.registerEncoder(sb3.class, fv2.a);
        k50.registerEncoder(no2.class, kt2.a);
        k50.registerEncoder(vo2.class, qt2.a);
        k50.registerEncoder(ro2.class, nt2.a);
        k50.registerEncoder(rd3.class, wy2.a);
        k50.registerEncoder(lc3.class, cw2.a);
        k50.registerEncoder(qj2.class, dp2.a);
        k50.registerEncoder(pj2.class, fp2.a);
        k50.registerEncoder(ad3.class, ix2.a);
        k50.registerEncoder(vj2.class, ip2.a);
        k50.registerEncoder(uj2.class, kp2.a);
        k50.registerEncoder(jl2.class, pq2.a);
        k50.registerEncoder(hl2.class, sq2.a);
        k50.registerEncoder(dk2.class, op2.a);
        k50.registerEncoder(yj2.class, rp2.a);
        k50.registerEncoder(vj.class, gr2.a);
        k50.registerEncoder(em2.class, kr2.a);
        k50.registerEncoder(ym2.class, tr2.a);
        k50.registerEncoder(sm2.class, wr2.a);
        k50.registerEncoder(lo2.class, et2.a);
        k50.registerEncoder(io2.class, gt2.a);
        k50.registerEncoder(jn2.class, cs2.a);
        k50.registerEncoder(in2.class, fs2.a);
        k50.registerEncoder(nn2.class, is2.a);
        k50.registerEncoder(ln2.class, ls2.a);
        k50.registerEncoder(dj3.class, v83.a);
        k50.registerEncoder(wi3.class, ew2.a);
        k50.registerEncoder(aj3.class, q03.a);
        k50.registerEncoder(zi3.class, n03.a);
        k50.registerEncoder(xi3.class, tx2.a);
        k50.registerEncoder(cj3.class, s83.a);
        k50.registerEncoder(bj3.class, p83.a);
        k50.registerEncoder(ej3.class, z83.a);
        k50.registerEncoder(yi3.class, py2.a);
        k50.registerEncoder(hj3.class, qa3.a);
        k50.registerEncoder(gj3.class, sa3.a);
        k50.registerEncoder(fj3.class, oa3.a);
        k50.registerEncoder(ai3.class, d93.a);
        k50.registerEncoder(od3.class, sy2.a);
        k50.registerEncoder(xd3.class, ez2.a);
        k50.registerEncoder(wa3.class, zt2.a);
        k50.registerEncoder(jd3.class, ey2.a);
        k50.registerEncoder(sd3.class, zy2.a);
        k50.registerEncoder(bd3.class, lx2.a);
        k50.registerEncoder(pc3.class, lw2.a);
        k50.registerEncoder(rc3.class, pw2.a);
        k50.registerEncoder(nc3.class, hw2.a);
        k50.registerEncoder(tc3.class, tw2.a);
        k50.registerEncoder(ye3.class, k03.a);
        k50.registerEncoder(xe3.class, h03.a);
        k50.registerEncoder(nj2.class, yo2.a);
        k50.registerEncoder(ni3.class, ga3.a);
        k50.registerEncoder(ui3.class, ka3.a);
        k50.registerEncoder(oi3.class, ia3.a);
        k50.registerEncoder(ua3.class, tt2.a);
        k50.registerEncoder(yb3.class, mv2.a);
        k50.registerEncoder(wb3.class, kv2.a);
        k50.registerEncoder(ub3.class, hv2.a);
        k50.registerEncoder(ag3.class, n33.a);
        k50.registerEncoder(cg3.class, v33.a);
        k50.registerEncoder(bg3.class, q33.a);
        k50.registerEncoder(dl2.class, kq2.a);
        k50.registerEncoder(al2.class, nq2.a);
        k50.registerEncoder(fg3.class, e43.a);
        k50.registerEncoder(ig3.class, m43.a);
        k50.registerEncoder(gg3.class, h43.a);
        k50.registerEncoder(hg3.class, j43.a);
        k50.registerEncoder(tl2.class, uq2.a);
        k50.registerEncoder(ql2.class, xq2.a);
        k50.registerEncoder(fi3.class, q93.a);
        k50.registerEncoder(ei3.class, o93.a);
        k50.registerEncoder(li3.class, ca3.a);
        k50.registerEncoder(mi3.class, ea3.a);
        k50.registerEncoder(vg3.class, g53.a);
        k50.registerEncoder(xa2.class, n53.a);
        k50.registerEncoder(wg3.class, i53.a);
        k50.registerEncoder(xg3.class, l53.a);
        k50.registerEncoder(ld3.class, jy2.a);
        k50.registerEncoder(nm2.class, nr2.a);
        k50.registerEncoder(km2.class, qr2.a);
        k50.registerEncoder(kd3.class, gy2.a);
        k50.registerEncoder(hd3.class, xx2.a);
        k50.registerEncoder(jg3.class, o43.a);
        k50.registerEncoder(lg3.class, u43.a);
        k50.registerEncoder(kg3.class, r43.a);
        k50.registerEncoder(dm2.class, br2.a);
        k50.registerEncoder(xl2.class, dr2.a);
        k50.registerEncoder(rf3.class, m23.a);
        k50.registerEncoder(sf3.class, o23.a);
        k50.registerEncoder(tf3.class, s23.a);
        k50.registerEncoder(pk2.class, zp2.a);
        k50.registerEncoder(mk2.class, cq2.a);
        k50.registerEncoder(of3.class, d23.a);
        k50.registerEncoder(pf3.class, g23.a);
        k50.registerEncoder(qf3.class, i23.a);
        k50.registerEncoder(ik2.class, tp2.a);
        k50.registerEncoder(hk2.class, wp2.a);
        k50.registerEncoder(uf3.class, v23.a);
        k50.registerEncoder(vf3.class, x23.a);
        k50.registerEncoder(wf3.class, a33.a);
        k50.registerEncoder(xf3.class, c33.a);
        k50.registerEncoder(wk2.class, gq2.a);
        k50.registerEncoder(tk2.class, iq2.a);
        k50.registerEncoder(ci3.class, f93.a);
        k50.registerEncoder(bi3.class, h93.a);
        k50.registerEncoder(yd3.class, gz2.a);
        k50.registerEncoder(ce3.class, lz2.a);
        k50.registerEncoder(ae3.class, iz2.a);
        k50.registerEncoder(ee3.class, oz2.a);
        k50.registerEncoder(nh3.class, n73.a);
        k50.registerEncoder(oh3.class, q73.a);
        k50.registerEncoder(zn2.class, us2.a);
        k50.registerEncoder(xn2.class, xs2.a);
        k50.registerEncoder(gi3.class, s93.a);
        k50.registerEncoder(kh3.class, a73.a);
        k50.registerEncoder(di2.class, e73.a);
        k50.registerEncoder(un2.class, os2.a);
        k50.registerEncoder(rn2.class, rs2.a);
        k50.registerEncoder(di3.class, m93.a);
        k50.registerEncoder(nf3.class, e13.a);
        k50.registerEncoder(jf3.class, a23.a);
        k50.registerEncoder(gf3.class, s13.a);
        k50.registerEncoder(ff3.class, q13.a);
        k50.registerEncoder(hf3.class, v13.a);
        k50.registerEncoder(if3.class, x13.a);
        k50.registerEncoder(o52.class, m13.a);
        k50.registerEncoder(cf3.class, c13.a);
        k50.registerEncoder(ef3.class, j13.a);
        k50.registerEncoder(df3.class, h13.a);
        k50.registerEncoder(zf3.class, i33.a);
        k50.registerEncoder(ro1.class, cx2.a);
        k50.registerEncoder(yf3.class, f33.a);
        k50.registerEncoder(ob2.class, l33.a);
        k50.registerEncoder(tn1.class, ax2.a);
        k50.registerEncoder(yc3.class, fx2.a);
        k50.registerEncoder(zh3.class, b93.a);
        k50.registerEncoder(rh3.class, s73.a);
        k50.registerEncoder(ji3.class, y93.a);
        k50.registerEncoder(th3.class, y73.a);
        k50.registerEncoder(sh3.class, v73.a);
        k50.registerEncoder(hi3.class, u93.a);
        k50.registerEncoder(do2.class, at2.a);
        k50.registerEncoder(ao2.class, ct2.a);
        k50.registerEncoder(ii3.class, w93.a);
        k50.registerEncoder(vc3.class, xw2.a);
    }

    /**
     * Builds the request from framework bundle keys. Any failure while reading them, including a
     * missing request JSON or a missing user name, ends up as FrameworkClassParsingException.
     */
    public CreatePublicKeyCredentialRequest createCredentialRequest(Bundle bundle, Bundle candidateQueryData)
            throws FrameworkClassParsingException {
        DisplayInfo displayInfo;
        try {
            String requestJson = bundle.getString("androidx.credentials.BUNDLE_KEY_REQUEST_JSON");
            // A missing request JSON throws here. The outer catch turns that into
            // FrameworkClassParsingException, the same as any other malformed bundle.
            requestJson.getClass();
            // Bundle.getByteArray returns null when the key is absent, so the request can carry a
            // null client data hash.
            byte[] clientDataHash = bundle.getByteArray("androidx.credentials.BUNDLE_KEY_CLIENT_DATA_HASH");
            boolean preferImmediatelyAvailable = bundle.getBoolean("androidx.credentials.BUNDLE_KEY_PREFER_IMMEDIATELY_AVAILABLE_CREDENTIALS", false);
            try {
                // If DisplayInfoFactory.createFrom rejects the bundle, the user name is read from
                // the request JSON instead.
                displayInfo = DisplayInfoFactory.createFrom(bundle);
            } catch (IllegalArgumentException unused) {
                try {
                    JSONObject user = new JSONObject(requestJson).getJSONObject("user");
                    String userName = user.getString("name");
                    // displayName is read only when present and non-null. Its value is not passed
                    // on; only the user name reaches DisplayInfo.
                    if (!user.isNull("displayName")) {
                        user.getString("displayName");
                    }
                    displayInfo = new DisplayInfo(userName);
                } catch (Exception unused2) {
                    // A request JSON without user.name fails the request: the outer catch turns
                    // this into FrameworkClassParsingException.
                    Log2.e("user.name must be defined in requestJson");
                    throw new IllegalArgumentException("user.name must be defined in requestJson");
                }
            }
            boolean autoSelectAllowed = bundle.getBoolean("androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED", false);
            // Uses the Bundle overload without a default, which gives false when the key is
            // absent.
            boolean conditional = bundle.getBoolean("androidx.credentials.BUNDLE_KEY_IS_CONDITIONAL_REQUEST");
            return new CreatePublicKeyCredentialRequest(requestJson, clientDataHash, autoSelectAllowed,
                    preferImmediatelyAvailable, displayInfo, bundle, candidateQueryData, conditional);
        } catch (Exception unused3) {
            throw new FrameworkClassParsingException();
        }
    }

    /**
     * Looks up the exact name first, then the same name under the other of the TLS_ and SSL_
     * prefixes, and otherwise creates a new suite. The result is stored under the requested name.
     * For example, if only "SSL_X" is registered, asking for "TLS_X" returns that same object and
     * caches it as "TLS_X".
     */
    public synchronized CipherSuite getCipherSuite(String str) {
        CipherSuite suite;
        // A null name throws NullPointerException here, before the map is touched.
        str.getClass();
        LinkedHashMap instances = CipherSuite.INSTANCES;
        suite = (CipherSuite) instances.get(str);
        if (suite == null) {
            // Falls back to the same suite registered under the other prefix
            String alternateName = str;
            // The prefix checks are case-sensitive. A name with neither prefix keeps itself as the
            // alternate, so the second lookup repeats the first and misses again.
            if (StringsKt.startsWith(str, "TLS_", false)) {
                alternateName = Intrinsics.stringPlus("SSL_", str.substring(4));
            } else if (StringsKt.startsWith(str, "SSL_", false)) {
                alternateName = Intrinsics.stringPlus("TLS_", str.substring(4));
            }
            suite = (CipherSuite) instances.get(alternateName);
            if (suite == null) {
                suite = new CipherSuite(str);
            }
            // Caching under the requested name makes a later call with this name a direct hit on
            // the first lookup.
            instances.put(str, suite);
        }
        return suite;
    }

    public SharedAppContext getSharedInstance(Context context) {
        // A null context throws NullPointerException here, before any lock is taken.
        context.getClass();
        SharedAppContext shared = SharedAppContext.instance;
        if (shared == null) {
            // Double-checked creation: the first read skips the lock once the instance exists, and
            // the second read under the lock stops two threads that both saw null from each
            // building one.
            synchronized (this) {
                shared = SharedAppContext.instance;
                if (shared == null) {
                    // ApplicationContexts.of must return non-null. Otherwise creation throws and
                    // SharedAppContext.instance stays unset.
                    shared = new SharedAppContext(Objects.requireNonNull(ApplicationContexts.of(context)));
                    SharedAppContext.instance = shared;
                }
            }
        }
        return shared;
    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodResult result) {
        // Answers every method call with a successful null result, whatever method or arguments
        // are passed.
        result.success(null);
    }
}
