/*
 * Handles the state changes of an HTTP transfer and turns them into a single result for the
 * listener, alongside static helpers for MD5 hex digests and stream copying. When the Finished
 * state arrives, the bytes held in dataHelper are decoded and parsed, and the response registered
 * under code is looked up. Its payload is wrapped in an IPR and reported as a success. Cancel,
 * error, stop, and any failed step in Finished are reported as a failure with a null result. The
 * listener and code fields must be set before a terminal state arrives, because listener is called
 * without a null check.
 */
package com.belsanex.cn.ganga.task;

import com.belsanex.cn.ganga.base.IHttpListener;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.net.HttpHelper;
import com.belsanex.cn.ganga.net.TaskState;
import com.belsanex.cn.ganga.net.TaskStateListener;
import com.belsanex.cn.ganga.protocol.MessageHandler;
import com.belsanex.cn.ganga.protocol.MessageParser;
import com.belsanex.cn.ganga.protocol.ParseResult;
import com.belsanex.cn.ganga.protocol.ResponseMessage;
import com.belsanex.cn.ganga.util.Codec;
import com.belsanex.cn.ganga.util.DataBuffer;
import com.belsanex.cn.ganga.util.Logger;
import com.belsanex.cn.ganga.util.ProgressListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public final class HttpTask implements TaskStateListener
{
    
    /**
     * Started does nothing. Each other state reports exactly once through listener.response,
     * except when the success call itself throws: the catch below then reports a failure as well.
     */
    @Override
    public final void onStateChanged( TaskState state )
    {
        // a missing state is ignored like any other unhandled one
        if ( state == null )
        {
            return;
        }
        switch ( state )
        {
            case Started :
                
                break;
            case Canceled :
            case Error :
            case Stopped :
            {
                
                // Failure is reported with a null result and an empty message. Finished uses the
                // same shape when it cannot produce a payload.
                listener.response( false, null, "" );
            }
                break;
            case Finished :
            {
                try
                {
                    // The accumulated buffer is decoded by Codec with the fixed argument 7 before
                    // parsing.
                    byte[] result = Codec.decode( dataHelper.getData(), 7 );
                    
                    MessageParser parser = new MessageParser();
                    // The handler is built and registered under the same code, so the lookup by
                    // code below finds the message it handled.
                    MessageHandler handler = new MessageHandler( code );
                    parser.registerHandler( code, handler );
                    ParseResult parseResult = parser.parse( result );
                    // Each null check that fails falls through to the failure report after the
                    // catch.
                    if ( parseResult != null )
                    {
                        ResponseMessage response = parseResult.get( code );
                        if ( response != null )
                        {
                            if ( response.payload != null )
                            {
                                IPR ipr = new IPR( response.payload.getContent() );
                                listener.response( true, ipr, "" );
                                // Returning here is what skips the failure report below.
                                return;
                            }
                        }
                    }
                }
                catch ( Throwable e )
                {
                    // Any throwable from decoding, parsing or building the IPR is logged under the
                    // tag "ga" and then becomes a failure report.
                    e.printStackTrace();
                    Logger.error( "ga", e.toString() );
                }
                
                listener.response( false, null, "" );
            }
                break;
        }
        
    }
    
    public HttpHelper helper = new HttpHelper();
    
    public DataBuffer dataHelper = new DataBuffer();
    
    public IHttpListener listener;
    
    /**
     * Message code used both to register the handler and to pick the response out of the parse
     * result.
     */
    public int code;
    
    /**
     * Upper-case hex MD5 of the string's bytes, or null on failure.
     * 
     * @param data
     * @return
     */
    public static String md5Hex( String data )
    {
        char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'A', 'B', 'C', 'D', 'E', 'F' };
        String hex = null;
        try
        {
            // The string is encoded with the platform default charset. A null argument throws
            // NullPointerException here, which the catch turns into a null return.
            byte[] dataBytes = data.getBytes();
            
            // MD5
            MessageDigest md5 = MessageDigest.getInstance( "MD5" );
            md5.update( dataBytes );
            byte[] digest = md5.digest();
            char[] chars = new char[digest.length * 2];
            int n = 0;
            for ( byte b : digest )
            {
                // Each byte yields its high nibble and then its low nibble. For example, byte 0xA5
                // (-91) is sign-extended to 0xFFFFFFA5, and >>> 4 then & 0xf gives 0xA ('A'). The
                // low nibble gives 5, so the output is "A5".
                chars[n++] = hexDigits[( b >>> 4 ) & 0xf];
                chars[n++] = hexDigits[b & 0xf];
            }
            hex = new String( chars );
        }
        catch ( Exception exception )
        {
            exception.printStackTrace();
        }
        // The result is null if the MD5 algorithm is unavailable or the input was null. Otherwise
        // it is 32 characters long.
        return hex;
        
    }
    
    /**
     * Copies a stream into another.
     * 
     * @param is
     *            InputStream
     * @param contentLength
     *            bytes to copy, or a negative value to copy until the end
     * @param os
     *            target stream
     * @param bufferSize
     *            int
     * @throws IOException
     *             IOException, thrown without being declared
     */
    public static void copyStream( InputStream is, long contentLength,
        OutputStream os, final int bufferSize, final ProgressListener progress )
    {
        try
        {
            
            // A length of zero returns before the stream is touched.
            if ( contentLength == 0L )
            {
                
                return;
                
            }
            
            // A non-positive bufferSize falls back to 4096. A smaller known length shrinks the
            // buffer: contentLength 100 with bufferSize 8192 allocates only 100 bytes.
            int length = bufferSize > 0 ? bufferSize : 4096;
            if ( contentLength > 0 && contentLength < length )
            {
                length = (int)contentLength;
            }
            
            byte[] buffer = new byte[length];
            
            // A negative length copies until read returns -1. Zero-byte reads are skipped and the
            // loop reads again.
            if ( contentLength < 0 )
            {
                while ( true )
                {
                    int read = is.read( buffer, 0, length );
                    if ( read < 0 )
                    {
                        break;
                    }
                    if ( read > 0 )
                    {
                        os.write( buffer, 0, read );
                        if ( progress != null )
                        {
                            progress.onProgress( read );
                        }
                    }
                    
                }
                
            }
            else
            {
                while ( contentLength > 0 )
                {
                    
                    // Each read asks for at most the bytes still owed. For example, 10000 bytes
                    // with a 4096 buffer reads 4096, 4096 and then 1808.
                    int read = is.read( buffer, 0,
                        Math.min( (int)contentLength, length ) );
                    if ( read >= 0 )
                    {
                        if ( read > 0 )
                        {
                            os.write( buffer, 0, read );
                            if ( progress != null )
                            {
                                // The listener receives the size of each chunk, not a running
                                // total.
                                progress.onProgress( read );
                            }
                            contentLength -= read;
                        }
                    }
                    else
                    {
                        // The stream ending before contentLength bytes arrive is an error. It
                        // reaches the caller unchecked through the catch below.
                        throw new IOException( "unexpected end of stream" );
                    }
                    
                }
                
            }
        }
        catch ( Throwable t )
        {
            // rethrowUnchecked always throws itself. Writing throw in front of it only tells the
            // compiler that this path does not continue.
            throw rethrowUnchecked( t );
        }
        
    }
    
    /**
     * Copies a stream into another until its end.
     * 
     * @param is
     *            InputStream
     * @param os
     *            target stream
     * @param bufferSize
     *            int
     * @throws IOException
     *             IOException, thrown without being declared
     */
    public static void copyStream( InputStream is, OutputStream os,
        final int bufferSize, final ProgressListener progress )
    {
        
        copyStream( is, -1, os, bufferSize, progress );
        
    }
    
    /**
     * Reads a stream into a byte array.
     * 
     * @param is
     *            InputStream
     * @param contentLength
     *            bytes to read, or a negative value to read until the end
     * @param bufferSize
     *            int
     * @return byte[]
     * @throws IOException
     *             IOException, thrown without being declared
     */
    public static byte[] readBytes( InputStream is, final int contentLength,
        final int bufferSize, final ProgressListener progress )
    {
        try
        {
            
            // A length of zero returns an empty array without reading.
            if ( contentLength == 0 )
            {
                
                return new byte[0];
                
            }
            
            if ( contentLength > 0 )
            { // known length: fill the array directly
                
                // A known length fills an exactly sized array in place, so no copy is needed at
                // the end.
                byte[] buffer = new byte[contentLength];
                int baseOffset = 0;
                while ( baseOffset < contentLength )
                {
                    
                    int readLength = is.read( buffer, baseOffset, contentLength
                        - baseOffset );
                    if ( readLength >= 0 )
                    {
                        // A zero-length read adds nothing, and the loop simply reads again.
                        baseOffset += readLength;
                        if ( progress != null )
                        {
                            progress.onProgress( readLength );
                        }
                    }
                    else
                    {
                        throw new IOException( "unpected end of stream" );
                    }
                    
                }
                return buffer;
                
            }
            else
            { // unknown length: collect until the end of the stream
                
                // An unknown length collects the bytes by reusing copyStream in its read-to-end
                // mode.
                ByteArrayOutputStream copy = new ByteArrayOutputStream();
                try
                {
                    
                    copyStream( is, -1, copy, bufferSize, progress );
                    
                }
                finally
                {
                    
                    // Closing a ByteArrayOutputStream has no effect on its contents, so
                    // toByteArray after close still returns everything written.
                    copy.close();
                    
                }
                return copy.toByteArray();
                
            }
        }
        catch ( Throwable t )
        {
            throw rethrowUnchecked( t );
        }
        
    }
    
    /** Rethrows any throwable, checked ones included, without declaring it. */
    @SuppressWarnings( "unchecked" )
    private static <T extends Throwable> RuntimeException rethrowUnchecked( Throwable thrown ) throws T
    {
        // The cast to T is unchecked and erased at runtime, so a checked exception passes through
        // even though callers do not declare it.
        throw (T)thrown;
    }
    
}
