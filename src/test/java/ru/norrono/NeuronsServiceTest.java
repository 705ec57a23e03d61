/*
 * Unit tests for NeuronsService that call it directly, with no Spring context. They cover reading
 * records from a file, network sizing, index calculation, and answers after training. Every
 * answering test follows the runner's order: size from the records, create the array, train, then
 * ask.
 */
package ru.norrono;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.assertj.core.api.Assertions.assertThat;
import static ru.norrono.Constants.MAX_ELEMENT;

class NeuronsServiceTest {

    private final NeuronsService service = new NeuronsService();

    @Test
    void readsRecordsWithoutCarriageReturnsOrSpaces(@TempDir Path dir) throws IOException {
        // One file has CRLF endings and stray spaces inside fields, and the other has no final
        // newline. Both must give the same two records, with spaces and carriage returns gone and
        // no empty trailing record.
        Path crlf = Files.writeString(dir.resolve("crlf.csv"), "apple, red,sweet,\r\nlemon,yellow ,sour,\r\n");
        Path noLastNewline = Files.writeString(dir.resolve("last.csv"), "apple,red,sweet,\nlemon,yellow,sour,");

        assertThat(service.convertNetworkValueByFile(crlf.toString()))
                .containsExactly("apple,red,sweet,", "lemon,yellow,sour,");
        assertThat(service.convertNetworkValueByFile(noLastNewline.toString()))
                .containsExactly("apple,red,sweet,", "lemon,yellow,sour,");
    }

    @Test
    void sizesNetworkByMaxHashCountAndLength() {
        assertThat(service.getSizeByNeuronsNetwork(List.of("apple,red,sweet,", "lemon,yellow,sour,")))
                .isEqualTo(MAX_ELEMENT + 1);
        // A single short record is expected to give 196, which is smaller than MAX_ELEMENT + 1.
        assertThat(service.getSizeByNeuronsNetwork(List.of("a,"))).isEqualTo(196);
        // An empty record or one made only of commas still leaves the size at MAX_ELEMENT + 1.
        assertThat(service.getSizeByNeuronsNetwork(List.of("", "apple,red,sweet,"))).isEqualTo(MAX_ELEMENT + 1);
        assertThat(service.getSizeByNeuronsNetwork(List.of(",,,"))).isEqualTo(MAX_ELEMENT + 1);
    }

    @Test
    void foldsIndexIntoMaxElement() {
        // With these arguments, the index 12000 is expected to come back as 11.
        assertThat(service.getIdx(List.of(5, 10), 1, 12000)).isEqualTo(11);
    }

    @Test
    void answersTrueOnlyForLearnedRecords() {
        // The pear record has no trailing comma, yet it must still be recognised after training.
        List<String> records = List.of("apple,red,sweet,", "lemon,yellow,sour,", "pear,green,sweet", "kiwi,small,round,");
        Neurons[] network = service.createNetwork(service.getSizeByNeuronsNetwork(records));
        service.networkTraining(network, records);

        assertThat(records).allMatch(record -> service.readQuestionByNetwork(record, network));
        assertThat(service.readQuestionByNetwork("grape,green,sour,", network)).isFalse();
        assertThat(service.readQuestionByNetwork("", network)).isFalse();
        // Spaces and tabs in the question are ignored, so this spaced text matches the learned
        // apple record.
        assertThat(service.readQuestionByNetwork(" apple, red,\tsweet, ", network)).isTrue();
        // Changing only the last field of a learned record must give false.
        assertThat(service.readQuestionByNetwork("pear,green,bitter", network)).isFalse();
    }

    @Test
    void answersOnNetworkSmallerThanIndexRange() {
        List<String> records = List.of("a,b,c,");
        Neurons[] network = service.createNetwork(service.getSizeByNeuronsNetwork(records));
        service.networkTraining(network, records);

        // The array is smaller than MAX_ELEMENT here, and a learned record must still answer true.
        assertThat(network).hasSizeLessThan(MAX_ELEMENT);
        assertThat(service.readQuestionByNetwork("a,b,c,", network)).isTrue();
    }
}
