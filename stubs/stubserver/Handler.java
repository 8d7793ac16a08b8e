// Stand-in for the app's backend (replacement server, see StubServer): one endpoint's work.
package stubserver;

/** Answers one decoded request. Throw {@link Reply#failure} to answer an error from deep inside. */
public interface Handler {
    Reply handle(Request req) throws Exception;
}
