// Stand-in for Firebase measurement service component: gives its logger.
package measurement;

public interface ServiceComponent {
    Logger getLogger();
}
