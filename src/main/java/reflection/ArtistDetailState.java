/*
 * Pairs FlowContentLambda with ErrorTextContent and narrows the setter's type to
 * JournalCardContent.
 */
package reflection;

public interface ArtistDetailState extends FlowContentLambda, ErrorTextContent {
   JournalCardContent getSetter();
}
